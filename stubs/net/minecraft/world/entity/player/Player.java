// Minecraft stand-in: prints each message it gets.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final String name;
    public final List<String> messages = new ArrayList<>();

    public Player(Level level, String name) {
        // A null type; Minecraft passes the player type.
        super(null, level);
        this.name = name;
    }

    public void m_213846_(Component message) {
        messages.add(message.toString());
        System.out.println(name + " <- " + message);
    }
}
