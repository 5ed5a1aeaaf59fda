// Stand-in for net.minecraft.world.damagesource.DamageType: members the mod calls, written from its calls.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.StandInData;

/** A kind of damage: its message id, exhaustion and scaling (read from data/&lt;ns&gt;/damage_type/&lt;id&gt;.json). */
public class DamageType {
    private static volatile boolean installed;

    private final String msgId;
    private final float exhaustion;
    private final String scaling;
    private final String effects;

    public DamageType(String msgId, float exhaustion) {
        this(msgId, "when_caused_by_living_non_player", exhaustion, "hurt");
    }

    public DamageType(String msgId, String scaling, float exhaustion, String effects) {
        this.msgId = msgId;
        this.scaling = scaling;
        this.exhaustion = exhaustion;
        this.effects = effects;
    }

    public String msgId() {
        return msgId;
    }

    public float exhaustion() {
        return exhaustion;
    }

    public String scaling() {
        return scaling;
    }

    public String effects() {
        return effects;
    }

    /** The damage type with this id: its data JSON if present, else one named after the id. */
    public static DamageType standInLoad(ResourceLocation id) {
        JsonObject o = StandInData.read("damage_type", id);
        if (o == null) return new DamageType(id.m_135815_().replace('/', '.'), 0.1F);
        // Minecraft's data codec requires message_id, scaling and exhaustion; missing ones get
        // defaults here.
        String msg = o.has("message_id") ? o.get("message_id").getAsString() : id.m_135815_();
        float exhaustion = o.has("exhaustion") ? o.get("exhaustion").getAsFloat() : 0.0F;
        String scaling = o.has("scaling") ? o.get("scaling").getAsString() : "never";
        String effects = o.has("effects") ? o.get("effects").getAsString() : "hurt";
        return new DamageType(msg, scaling, exhaustion, effects);
    }

    /** Makes the damage-type registry create types on first lookup (idempotent). */
    public static void standInInstall() {
        if (installed) return;
        synchronized (DamageType.class) {
            if (installed) return;
            MappedRegistry.of(Registries.f_268580_).setFallback(DamageType::standInLoad);
            installed = true;
        }
    }

    static {
        standInInstall();
    }

    @Override
    public String toString() {
        return "DamageType{" + msgId + "}";
    }
}
