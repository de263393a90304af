/*
 * Defines the shadow monster that WorldEvents spawns. It looks at players, follows other mobs and
 * strolls at random. Its base attribute values of 20 and 0.25 are put in place by the attribute
 * listener in Friendly.
 */
package com.gartelio.friendly;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FollowMobGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ShadowPlayerEntity extends Monster {

    public static ModelLayerLocation LAYER_LOCATION;

    public ShadowPlayerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        System.out.println("🧠 ShadowPlayerEntity создан!");
    }

    @Override
    protected void m_8099_() {
        // Lower numbers take priority in the goal selector, so looking at a player within 8 blocks
        // outranks following and strolling.
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(2, new FollowMobGoal(this, 1.0D, 10.0F, 2.0F));
        this.f_21345_.m_25352_(3, new RandomStrollGoal(this, 1.0D));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0D)
                .m_22268_(Attributes.f_22279_, 0.25D);
    }
}
