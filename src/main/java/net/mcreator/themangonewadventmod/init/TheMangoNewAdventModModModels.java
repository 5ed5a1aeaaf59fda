/*
 * Registers model geometry with the client by pairing each listed model class's LAYER_LOCATION key
 * with its createBodyLayer factory when Forge fires the layer-definition event. Forge stores these
 * pairs and later bakes them into the model set. Renderers then fetch each part by the same key.
 * The class is loaded only on the client and listens only on the mod bus, so none of this runs on
 * a dedicated server. A location that is never registered has no geometry behind it, and baking
 * that layer fails at runtime.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.client.model.ModelLapis_lazuli_armor;
import net.mcreator.themangonewadventmod.client.model.Modelamethyst_bolts;
import net.mcreator.themangonewadventmod.client.model.Modelaqua_dagger_p;
import net.mcreator.themangonewadventmod.client.model.Modelbeer_bubble;
import net.mcreator.themangonewadventmod.client.model.Modelbeer_bubble_shoot;
import net.mcreator.themangonewadventmod.client.model.Modelblood_shuriken_projectile;
import net.mcreator.themangonewadventmod.client.model.Modelbone_dart_arrow;
import net.mcreator.themangonewadventmod.client.model.Modelcardboard_armor;
import net.mcreator.themangonewadventmod.client.model.Modelcatapult_ball;
import net.mcreator.themangonewadventmod.client.model.Modelcult_ball;
import net.mcreator.themangonewadventmod.client.model.Modeldead_sea_arrows;
import net.mcreator.themangonewadventmod.client.model.Modeldulquarium_armor;
import net.mcreator.themangonewadventmod.client.model.Modeldynamite;
import net.mcreator.themangonewadventmod.client.model.Modelelectric_sphere;
import net.mcreator.themangonewadventmod.client.model.Modelemerald_bullet;
import net.mcreator.themangonewadventmod.client.model.Modelemerald_chain_blade;
import net.mcreator.themangonewadventmod.client.model.Modelempty_projectile;
import net.mcreator.themangonewadventmod.client.model.Modelexo_missile;
import net.mcreator.themangonewadventmod.client.model.Modelexplosive_bullet;
import net.mcreator.themangonewadventmod.client.model.Modelfish_shoot;
import net.mcreator.themangonewadventmod.client.model.Modelflesh_teeth_armor;
import net.mcreator.themangonewadventmod.client.model.Modelflesh_teeth_boots;
import net.mcreator.themangonewadventmod.client.model.Modelgnome_magic_ball;
import net.mcreator.themangonewadventmod.client.model.Modelhazmat_suit;
import net.mcreator.themangonewadventmod.client.model.Modelhazmat_suit_boot;
import net.mcreator.themangonewadventmod.client.model.Modelhead_shot_arrow;
import net.mcreator.themangonewadventmod.client.model.Modelhook_projectile;
import net.mcreator.themangonewadventmod.client.model.Modeligloo_spear;
import net.mcreator.themangonewadventmod.client.model.Modelking_mango_slash;
import net.mcreator.themangonewadventmod.client.model.Modellightning_ball;
import net.mcreator.themangonewadventmod.client.model.Modelmango_armor_helmet;
import net.mcreator.themangonewadventmod.client.model.Modelmango_medi_box;
import net.mcreator.themangonewadventmod.client.model.Modelmango_swamp_spear;
import net.mcreator.themangonewadventmod.client.model.Modelmedic_glove;
import net.mcreator.themangonewadventmod.client.model.Modelore_creeper;
import net.mcreator.themangonewadventmod.client.model.Modelore_rock;
import net.mcreator.themangonewadventmod.client.model.Modelpirate_bullet_projectile;
import net.mcreator.themangonewadventmod.client.model.Modelpirate_cannon_ball;
import net.mcreator.themangonewadventmod.client.model.Modelpotato_shoot;
import net.mcreator.themangonewadventmod.client.model.Modelpuffpuff_fish;
import net.mcreator.themangonewadventmod.client.model.Modelpulse_ball;
import net.mcreator.themangonewadventmod.client.model.Modelrag_magic_ball;
import net.mcreator.themangonewadventmod.client.model.Modelrevolver_bullet;
import net.mcreator.themangonewadventmod.client.model.Modelrotten_mud_ball;
import net.mcreator.themangonewadventmod.client.model.Modelruin_ball;
import net.mcreator.themangonewadventmod.client.model.Modelsand_ball;
import net.mcreator.themangonewadventmod.client.model.Modelscorpimango_dagger_projectiles;
import net.mcreator.themangonewadventmod.client.model.Modelsea_arrows;
import net.mcreator.themangonewadventmod.client.model.Modelshotgun_bullet;
import net.mcreator.themangonewadventmod.client.model.Modelsmithing_glove;
import net.mcreator.themangonewadventmod.client.model.Modelsolid_iron_armor;
import net.mcreator.themangonewadventmod.client.model.Modeltenna_tv;
import net.mcreator.themangonewadventmod.client.model.Modeltin_armor;
import net.mcreator.themangonewadventmod.client.model.Modeltwisted_spike;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Dist.CLIENT keeps this subscriber from loading on a dedicated server, where the client model
 * classes imported above are not available. Bus.MOD is needed because the layer-definition event
 * is posted on the mod event bus, so a handler on the game bus would never be called.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TheMangoNewAdventModModModels {
	/**
	 * Forge calls this once during client setup, before entity renderers are created. It must be
	 * static because the class itself, not an instance, is registered as the subscriber. Each call
	 * only records a pairing, and the createBodyLayer references are invoked later when Forge
	 * builds the layer definitions.
	 */
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// The key is the model class's own LAYER_LOCATION constant. A renderer gets this geometry
		// only by baking with that key or an equal location with the same resource id and layer
		// name.
		event.registerLayerDefinition(Modeldead_sea_arrows.LAYER_LOCATION, Modeldead_sea_arrows::createBodyLayer);
		event.registerLayerDefinition(Modelrag_magic_ball.LAYER_LOCATION, Modelrag_magic_ball::createBodyLayer);
		event.registerLayerDefinition(Modelbeer_bubble.LAYER_LOCATION, Modelbeer_bubble::createBodyLayer);
		event.registerLayerDefinition(Modelmango_armor_helmet.LAYER_LOCATION, Modelmango_armor_helmet::createBodyLayer);
		event.registerLayerDefinition(Modelemerald_chain_blade.LAYER_LOCATION, Modelemerald_chain_blade::createBodyLayer);
		event.registerLayerDefinition(Modelcardboard_armor.LAYER_LOCATION, Modelcardboard_armor::createBodyLayer);
		event.registerLayerDefinition(Modellightning_ball.LAYER_LOCATION, Modellightning_ball::createBodyLayer);
		event.registerLayerDefinition(Modelcult_ball.LAYER_LOCATION, Modelcult_ball::createBodyLayer);
		event.registerLayerDefinition(Modelhook_projectile.LAYER_LOCATION, Modelhook_projectile::createBodyLayer);
		event.registerLayerDefinition(Modeltin_armor.LAYER_LOCATION, Modeltin_armor::createBodyLayer);
		// The order of these calls does not change the result, since each entry is stored under
		// its own key, so a new model can go at any position.
		event.registerLayerDefinition(Modelempty_projectile.LAYER_LOCATION, Modelempty_projectile::createBodyLayer);
		event.registerLayerDefinition(Modelgnome_magic_ball.LAYER_LOCATION, Modelgnome_magic_ball::createBodyLayer);
		event.registerLayerDefinition(Modelpirate_bullet_projectile.LAYER_LOCATION, Modelpirate_bullet_projectile::createBodyLayer);
		event.registerLayerDefinition(Modeldulquarium_armor.LAYER_LOCATION, Modeldulquarium_armor::createBodyLayer);
		event.registerLayerDefinition(Modelamethyst_bolts.LAYER_LOCATION, Modelamethyst_bolts::createBodyLayer);
		event.registerLayerDefinition(Modelsolid_iron_armor.LAYER_LOCATION, Modelsolid_iron_armor::createBodyLayer);
		event.registerLayerDefinition(Modelpotato_shoot.LAYER_LOCATION, Modelpotato_shoot::createBodyLayer);
		event.registerLayerDefinition(Modelrotten_mud_ball.LAYER_LOCATION, Modelrotten_mud_ball::createBodyLayer);
		event.registerLayerDefinition(Modelaqua_dagger_p.LAYER_LOCATION, Modelaqua_dagger_p::createBodyLayer);
		event.registerLayerDefinition(ModelLapis_lazuli_armor.LAYER_LOCATION, ModelLapis_lazuli_armor::createBodyLayer);
		event.registerLayerDefinition(Modelexo_missile.LAYER_LOCATION, Modelexo_missile::createBodyLayer);
		event.registerLayerDefinition(Modelruin_ball.LAYER_LOCATION, Modelruin_ball::createBodyLayer);
		// The key registered for the medi box is Modelmango_medi_box.LAYER_LOCATION. The
		// MANGO_MEDI_BOX constant in the layer definitions class reaches this geometry only if its
		// resource id and layer name equal that key, because locations are matched by value.
		event.registerLayerDefinition(Modelmango_medi_box.LAYER_LOCATION, Modelmango_medi_box::createBodyLayer);
		event.registerLayerDefinition(Modeltenna_tv.LAYER_LOCATION, Modeltenna_tv::createBodyLayer);
		event.registerLayerDefinition(Modelhazmat_suit.LAYER_LOCATION, Modelhazmat_suit::createBodyLayer);
		event.registerLayerDefinition(Modelsand_ball.LAYER_LOCATION, Modelsand_ball::createBodyLayer);
		event.registerLayerDefinition(Modelore_rock.LAYER_LOCATION, Modelore_rock::createBodyLayer);
		event.registerLayerDefinition(Modelflesh_teeth_armor.LAYER_LOCATION, Modelflesh_teeth_armor::createBodyLayer);
		event.registerLayerDefinition(Modelpulse_ball.LAYER_LOCATION, Modelpulse_ball::createBodyLayer);
		event.registerLayerDefinition(Modelbone_dart_arrow.LAYER_LOCATION, Modelbone_dart_arrow::createBodyLayer);
		// Each line gives its class a separate entry. Changing one class's createBodyLayer
		// therefore affects only renderers that bake that class's location.
		event.registerLayerDefinition(Modelpuffpuff_fish.LAYER_LOCATION, Modelpuffpuff_fish::createBodyLayer);
		event.registerLayerDefinition(Modelking_mango_slash.LAYER_LOCATION, Modelking_mango_slash::createBodyLayer);
		event.registerLayerDefinition(Modelbeer_bubble_shoot.LAYER_LOCATION, Modelbeer_bubble_shoot::createBodyLayer);
		event.registerLayerDefinition(Modelshotgun_bullet.LAYER_LOCATION, Modelshotgun_bullet::createBodyLayer);
		event.registerLayerDefinition(Modelsea_arrows.LAYER_LOCATION, Modelsea_arrows::createBodyLayer);
		event.registerLayerDefinition(Modelpirate_cannon_ball.LAYER_LOCATION, Modelpirate_cannon_ball::createBodyLayer);
		event.registerLayerDefinition(Modelcatapult_ball.LAYER_LOCATION, Modelcatapult_ball::createBodyLayer);
		event.registerLayerDefinition(Modelmedic_glove.LAYER_LOCATION, Modelmedic_glove::createBodyLayer);
		event.registerLayerDefinition(Modelemerald_bullet.LAYER_LOCATION, Modelemerald_bullet::createBodyLayer);
		event.registerLayerDefinition(Modelblood_shuriken_projectile.LAYER_LOCATION, Modelblood_shuriken_projectile::createBodyLayer);
		// Each referenced createBodyLayer has to be a static method with no parameters that
		// returns a LayerDefinition, because that is the supplier shape this call takes. A
		// different signature will not compile here.
		event.registerLayerDefinition(Modelore_creeper.LAYER_LOCATION, Modelore_creeper::createBodyLayer);
		event.registerLayerDefinition(Modelmango_swamp_spear.LAYER_LOCATION, Modelmango_swamp_spear::createBodyLayer);
		event.registerLayerDefinition(Modeltwisted_spike.LAYER_LOCATION, Modeltwisted_spike::createBodyLayer);
		event.registerLayerDefinition(Modelhead_shot_arrow.LAYER_LOCATION, Modelhead_shot_arrow::createBodyLayer);
		event.registerLayerDefinition(Modeligloo_spear.LAYER_LOCATION, Modeligloo_spear::createBodyLayer);
		event.registerLayerDefinition(Modelexplosive_bullet.LAYER_LOCATION, Modelexplosive_bullet::createBodyLayer);
		event.registerLayerDefinition(Modelelectric_sphere.LAYER_LOCATION, Modelelectric_sphere::createBodyLayer);
		event.registerLayerDefinition(Modelsmithing_glove.LAYER_LOCATION, Modelsmithing_glove::createBodyLayer);
		event.registerLayerDefinition(Modelfish_shoot.LAYER_LOCATION, Modelfish_shoot::createBodyLayer);
		event.registerLayerDefinition(Modelflesh_teeth_boots.LAYER_LOCATION, Modelflesh_teeth_boots::createBodyLayer);
		event.registerLayerDefinition(Modelscorpimango_dagger_projectiles.LAYER_LOCATION, Modelscorpimango_dagger_projectiles::createBodyLayer);
		event.registerLayerDefinition(Modelhazmat_suit_boot.LAYER_LOCATION, Modelhazmat_suit_boot::createBodyLayer);
		event.registerLayerDefinition(Modeldynamite.LAYER_LOCATION, Modeldynamite::createBodyLayer);
		// A new model needs its import and one more line like this. A model class that is not
		// listed has no registered geometry, and any renderer baking its layer fails when it asks
		// for it.
		event.registerLayerDefinition(Modelrevolver_bullet.LAYER_LOCATION, Modelrevolver_bullet::createBodyLayer);
	}
}
