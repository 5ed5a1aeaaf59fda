/*
 * Finds GeckoLib-style animation and geo model JSON files for an entity type among the client's
 * loaded resources, looking only in the entity's namespace. It first asks the entity's renderer,
 * through reflection, for the exact resource. If that fails or the resource is not loaded, it
 * falls back to matching file paths against aliases derived from the entity's id. Animation files
 * are parsed into AnimationEntry records holding a length in ticks and a looping flag. Both
 * lookups return an empty list when no client is available or the id does not parse, and parse or
 * reflection failures are skipped silently.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Reader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.entity.LivingEntity;

final class GeckoResourceScanner {
    private GeckoResourceScanner() {
    }

    static List<AnimationEntry> animations(String entityTypeId) {
        List<AnimationEntry> result = new ArrayList<>();

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null) {
            return result;
        }

        ResourceLocation entityId = ResourceLocation.m_135820_(entityTypeId);
        if (entityId == null) {
            return result;
        }

        // May be null, or may name a file that is not among the listed resources; either case
        // triggers the alias fallback below.
        ResourceLocation exact = resolveRendererResource(entityTypeId, "getAnimationResource");
        Set<String> aliases = aliases(entityId.m_135815_());

        Map<ResourceLocation, Resource> resources = minecraft.m_91098_().m_214159_(
                "animations",
                id -> id.m_135815_().endsWith(".json") && id.m_135827_().equals(entityId.m_135827_())
        );

        List<Map.Entry<ResourceLocation, Resource>> matched = new ArrayList<>();
        // An exact hit yields only that one file; the fuzzy aliases are used only when it is
        // absent.
        if (exact != null && resources.containsKey(exact)) {
            matched.add(Map.entry(exact, resources.get(exact)));
        } else {
            for (Map.Entry<ResourceLocation, Resource> entry : resources.entrySet()) {
                if (matches(entry.getKey(), aliases)) {
                    matched.add(entry);
                }
            }
        }

        for (Map.Entry<ResourceLocation, Resource> entry : matched) {
            try (Reader reader = entry.getValue().m_215508_()) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
                JsonObject animations = root.getAsJsonObject("animations");
                if (animations == null) {
                    continue;
                }

                for (Map.Entry<String, JsonElement> animation : animations.entrySet()) {
                    JsonObject object = animation.getValue().isJsonObject()
                            ? animation.getValue().getAsJsonObject()
                            : new JsonObject();

                    // When animation_length is missing, the length is taken from the largest
                    // numeric keyframe key anywhere inside the animation.
                    double seconds = object.has("animation_length")
                            ? safeDouble(object.get("animation_length"))
                            : findLargestTime(object);
                    // Converts seconds to ticks at 20 per second, rounding up, with at least 1
                    // tick. For example, 1.04 s gives 20.8, which becomes 21 ticks, while a length
                    // of 0 or less stays 0.
                    int ticks = seconds <= 0.0 ? 0 : Math.max(1, (int) Math.ceil(seconds * 20.0));
                    // A boolean is used as is. Any other primitive string counts as looping unless
                    // it equals "false" (ignoring case), so a value such as "hold_on_last_frame"
                    // is treated as looping. A missing or non-primitive value means not looping.
                    boolean loop = object.has("loop")
                            && object.get("loop").isJsonPrimitive()
                            && (object.get("loop").getAsJsonPrimitive().isBoolean()
                            ? object.get("loop").getAsBoolean()
                            : !"false".equalsIgnoreCase(object.get("loop").getAsString()));

                    result.add(new AnimationEntry(animation.getKey(), entry.getKey().toString(), ticks, loop));
                }
            } catch (Exception ignored) {
            }
        }

        // Sorted by animation name, then by source file, so duplicate names from different files
        // keep a stable order.
        result.sort(Comparator.comparing(AnimationEntry::animationName).thenComparing(AnimationEntry::sourceFile));
        return result;
    }

    static List<String> geoFiles(String entityTypeId) {
        List<String> result = new ArrayList<>();

        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft == null) {
            return result;
        }

        ResourceLocation entityId = ResourceLocation.m_135820_(entityTypeId);
        if (entityId == null) {
            return result;
        }

        ResourceLocation exact = resolveRendererResource(entityTypeId, "getModelResource");
        Set<String> aliases = aliases(entityId.m_135815_());

        Map<ResourceLocation, Resource> resources = minecraft.m_91098_().m_214159_(
                "geo",
                id -> id.m_135815_().endsWith(".json") && id.m_135827_().equals(entityId.m_135827_())
        );

        if (exact != null && resources.containsKey(exact)) {
            result.add(exact.toString());
        } else {
            for (ResourceLocation id : resources.keySet()) {
                if (matches(id, aliases)) {
                    result.add(id.toString());
                }
            }
        }

        result.sort(String::compareTo);
        return result;
    }

    private static ResourceLocation resolveRendererResource(String entityTypeId, String methodName) {
        Minecraft minecraft = Minecraft.m_91087_();
        // Builds a throwaway entity only so the renderer lookup and the model methods have an
        // instance to work with.
        LivingEntity entity = EditorEntityPreview.create(entityTypeId);
        if (minecraft == null || entity == null) {
            return null;
        }

        try {
            Object renderer = minecraft.m_91290_().m_114382_(entity);
            if (renderer == null) {
                return null;
            }

            Object model = invokeNoArg(renderer, "getGeoModel");
            // Tries the two accessor names in turn; a renderer that has neither gives null.
            if (model == null) {
                model = invokeNoArg(renderer, "getGeoModelProvider");
            }
            if (model == null) {
                return null;
            }

            // Invokes the first public one-argument method with the requested name whose parameter
            // accepts this entity. A ResourceLocation is returned as is, and any other non-null
            // value is parsed from its string form.
            for (Method method : model.getClass().getMethods()) {
                if (!method.getName().equals(methodName) || method.getParameterCount() != 1) {
                    continue;
                }

                Class<?> parameter = method.getParameterTypes()[0];
                if (!parameter.isInstance(entity) && !parameter.isAssignableFrom(entity.getClass())) {
                    continue;
                }

                Object value = method.invoke(model, entity);
                if (value instanceof ResourceLocation location) {
                    return location;
                }
                if (value != null) {
                    return ResourceLocation.m_135820_(value.toString());
                }
            }
        } catch (Throwable ignored) {
        }

        return null;
    }

    private static Object invokeNoArg(Object target, String name) {
        try {
            Method method = target.getClass().getMethod(name);
            return method.invoke(target);
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static Set<String> aliases(String entityPath) {
        Set<String> result = new LinkedHashSet<>();
        // The replacements apply anywhere in the path, not just at the ends. For example,
        // "big_zombie_entity" becomes "big_zombie".
        String normalized = entityPath.toLowerCase(Locale.ROOT)
                .replace("_entity", "")
                .replace("entity_", "")
                .replace("_mob", "")
                .replace("mob_", "");

        if (!normalized.isBlank()) {
            result.add(normalized);
        }

        // Adds each underscore-separated part of at least 4 characters. "big_zombie" adds "zombie"
        // but not "big"; the set removes duplicates and keeps insertion order.
        for (String token : normalized.split("_")) {
            if (token.length() >= 4) {
                result.add(token);
            }
        }

        return result;
    }

    private static boolean matches(ResourceLocation id, Set<String> aliases) {
        String path = id.m_135815_().toLowerCase(Locale.ROOT);
        for (String alias : aliases) {
            // Plain substring test on the lower-cased path, so the alias "zombie" also matches
            // "zombie_villager.json".
            if (!alias.isBlank() && path.contains(alias)) {
                return true;
            }
        }
        return false;
    }

    private static double safeDouble(JsonElement element) {
        try {
            // Negative lengths become 0, and non-numeric values fall back to 0 instead of
            // throwing.
            return Math.max(0.0, element.getAsDouble());
        } catch (Exception ignored) {
            return 0.0;
        }
    }

    private static double findLargestTime(JsonElement element) {
        if (element == null) {
            return 0.0;
        }

        double largest = 0.0;
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                try {
                    // Keyframe times appear as object keys. Numeric keys at any depth count, so
                    // bones with keys "0.0" and "1.5" give 1.5, while non-numeric keys and
                    // primitive values are ignored.
                    largest = Math.max(largest, Double.parseDouble(entry.getKey()));
                } catch (NumberFormatException ignored) {
                }
                largest = Math.max(largest, findLargestTime(entry.getValue()));
            }
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                largest = Math.max(largest, findLargestTime(child));
            }
        }

        return largest;
    }

    /**
     * durationTicks is 0 when no length could be found, and sourceFile is the resource location
     * string of the file.
     */
    record AnimationEntry(String animationName, String sourceFile, int durationTicks, boolean looping) {
    }
}
