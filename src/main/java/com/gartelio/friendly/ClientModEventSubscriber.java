/*
 * Binds the two entity types from Friendly to client renderers during the mod-bus renderer
 * registration event, which this subscriber receives only on the client side. Both renderers build
 * a HumanoidModel from the same model layer. They differ only in shadow radius and texture path,
 * so the entity classes supply behaviour and these classes supply looks.
 */
package com.gartelio.friendly;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Friendly.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEventSubscriber {

    @SubscribeEvent
    public static void onRegisterEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The get() calls resolve here because renderer registration runs after the
        // DeferredRegister in Friendly has filled the entity registry.
        event.registerEntityRenderer(Friendly.SHADOW_PLAYER.get(), ShadowPlayerRenderer::new);
        event.registerEntityRenderer(Friendly.SHADOW_VIRUS_BOSS.get(), ShadowVirusBossRenderer::new);
    }

    public static class ShadowPlayerRenderer extends MobRenderer<ShadowPlayerEntity, HumanoidModel<ShadowPlayerEntity>> {
        public ShadowPlayerRenderer(EntityRendererProvider.Context context) {
            // The last argument is the shadow radius. The boss uses 0.7 with the same 0.6 by 1.8
            // hitbox, so it casts a wider shadow than this one.
            super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.5f);
        }

        @Override
        public ResourceLocation m_5478_(ShadowPlayerEntity entity) {
            // The path resolves under the MODID namespace, which must match the asset folder name.
            return new ResourceLocation(Friendly.MODID, "textures/entity/shadow_player.png");
        }
    }

    public static class ShadowVirusBossRenderer extends MobRenderer<ShadowVirusBossEntity, HumanoidModel<ShadowVirusBossEntity>> {
        public ShadowVirusBossRenderer(EntityRendererProvider.Context context) {
            super(context, new HumanoidModel<>(context.m_174023_(ModelLayers.f_171162_)), 0.7f);
        }

        @Override
        public ResourceLocation m_5478_(ShadowVirusBossEntity entity) {
            // Resolved under the MODID namespace like the player texture, so this file must sit in
            // the same asset folder as shadow_player.png.
            return new ResourceLocation(Friendly.MODID, "textures/entity/shadow_virus_boss.png");
        }
    }
}
