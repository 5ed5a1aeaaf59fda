/*
 * Drives a melee mob's attack AI once per call. State lives in the entity's persistent data as
 * tick counters and flags, so it survives between calls. On the server, while no attack is
 * running, the mob turns toward its target and walks to it. After a short wait it picks one of two
 * attacks by distance and sets `ATKstart`. A melee swipe is timed by `act1` and a ground slam with
 * shockwave by `act2`. A guard state is timed by `block`. Each timer plays its effect at a fixed
 * count, then clears `ATKstart` so chasing resumes.
 */
package net.mcreator.themangonewadventmod.procedures;

import java.util.Comparator;

import net.mcreator.themangonewadventmod.WaveEffect;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class MangoPirateCannonOnEntityTickUpdateProcedure {
	 /**
	  * Expects to be called once per tick, because every timer counts calls rather than game time.
	  * A null entity returns at once. A dead entity is left untouched.
	  */
	 public static void execute(LevelAccessor world, final double x, final double y, final double z, Entity entity) {
	        if (entity == null)
	            return;

	        double theta = 0;
	        double ux = 0;
	        double uz = 0;
	        double distance = 0;
	        Entity enemyTarget = null;

	        if (entity.isAlive()) {
	            final var pdata = entity.getPersistentData();
	            // The team tag is rewritten on every call, so it is always present, even on a
	            // freshly spawned entity.
	            pdata.putString("TMNTteam", "pirates");
	            
	            // `act1`, `act2` and `block` are idle at zero. Once set to 1 they grow by one per
	            // call. They advance here, before the attack phase below, so the tick that starts
	            // an attack runs that phase with the counter at 1 and the next tick runs it with
	            // 2.
	            if (pdata.getDouble("act1") > 0) {
	            	pdata.putDouble("act1", pdata.getDouble("act1")+1);
	            }
	            if (pdata.getDouble("act2") > 0) {
	            	pdata.putDouble("act2", pdata.getDouble("act2")+1);
	            }
	            if (pdata.getDouble("block") > 0) {
	            	pdata.putDouble("block", pdata.getDouble("block")+1);
	            }
	            // `blockCount` counts down by one per call and stops at zero.
	            if (pdata.getDouble("blockCount") > 0) {
	            	pdata.putDouble("blockCount", pdata.getDouble("blockCount")-1);
	            }
	            
	            if (pdata.getDouble("blockCount") <= 0) {
		            if (pdata.getDouble("blockCount") > 0) {
		            	pdata.putDouble("blockCount", 10);
		            	pdata.putDouble("blockable", pdata.getDouble("blockable")-1);
		            }
	            }
	            // Targeting, attack choice and all attack effects run only on the server side.
	            if (!world.isClientSide()) {
	            	 if((entity instanceof Mob _entity ? _entity.getTarget() : null)!=null) {
	            		enemyTarget = (entity instanceof Mob _entity ? _entity.getTarget() : null);
	            		 distance = entity.distanceTo(enemyTarget);
		            	 // Facing and chasing happen only while no attack is in progress, so they
		            	 // cannot disturb a swing that has already started.
		            	 if (!pdata.getBoolean("ATKstart")) {
	            		  if(((entity instanceof Mob _entity ? _entity.getTarget() : null)) instanceof LivingEntity)
	            		  {
	            		  if(((entity instanceof Mob _entity ? _entity.getTarget() : null)).isAlive()) {
	            		  // Aims at a point 72.5% of the way up the target's bounding box. For a
	            		  // target 1.8 blocks tall that is 1.305 above its feet.
	            		  entity.lookAt(EntityAnchorArgument.Anchor.EYES,  new Vec3(((entity instanceof Mob _entity ? _entity.getTarget() : null)).getX(), ((entity instanceof Mob _entity ? _entity.getTarget() : null)).getY()+((entity instanceof Mob _entity ? _entity.getTarget() : null)).getBbHeight()*0.725, ((entity instanceof Mob _entity ? _entity.getTarget() : null)).getZ()));
		            	  }
		            	 }
		            	  if(((entity instanceof Mob _entity ? _entity.getTarget() : null)) instanceof LivingEntity
		            	  		) {
		            	  // Path requests stop once the target is within one block. The speed
		            	  // modifier passed is 1.
		            	  if(((entity instanceof Mob _entity ? _entity.getTarget() : null)).isAlive()
		            	  		&& distance > 1
		            	  		) {
		            	  		if (entity instanceof Mob _entity)
									_entity.getNavigation().moveTo((entity instanceof Mob _e ? _e.getTarget() : null).getX(),
											(entity instanceof Mob _e ? _e.getTarget() : null).getY(),
											(entity instanceof Mob _e ? _e.getTarget() : null).getZ(), 1);
		            		}
		            	 }
		            	 
		            	 // `actCount` counts ticks spent with a target and no attack. A decision
		            	 // is only made once it exceeds 10, so the first one comes on the 11th
		            	 // such tick after a reset.
		            	 pdata.putDouble("actCount", pdata.getDouble("actCount") + 1);
		            	
		            	 if (pdata.getDouble("actCount") > 10) {
			                    // Worked cases: at distance 1.5 the melee swipe starts through
			                    // `act1`. At 2.5 the crash slam starts through `act2`. At 3 or
			                    // more nothing starts and `actCount` keeps rising, so the check
			                    // repeats every tick until the target comes closer.
			                    if (distance < 2) {
			                    	  	// The facing captured here is replayed on every attack
			                    	  	// tick. The attack therefore stays aimed where it began,
			                    	  	// even if the target moves.
			                    	  	pdata.putDouble("yawDirection", entity.getYRot());
			                    		pdata.putDouble("pitchDirection", entity.getXRot());
			                    		pdata.putBoolean("ATKstart", true);
			                    		pdata.putDouble("actCount", 0);
			                    	if(entity instanceof net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity animatable)
		                            	   animatable.setAnimation("melee_attack");
			                    	// The second `setAnimation` overwrites the first one about
			                    	// half the time, so each melee variant plays with roughly
			                    	// equal odds.
			                    	if (Math.random()<=0.5) if(entity instanceof net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity animatable)
		                            	animatable.setAnimation("melee_attack2");
	                            	pdata.putDouble("act1", 1);
	                            	
			                    }else if (distance < 3) {
			                    	  	pdata.putDouble("yawDirection", entity.getYRot());
			                    		pdata.putDouble("pitchDirection", entity.getXRot());
			                    		pdata.putBoolean("ATKstart", true);
			                    		pdata.putDouble("actCount", 0);
			                    	if(entity instanceof net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity animatable)
		                            	   animatable.setAnimation("crash");
	                            	pdata.putDouble("act2", 1);
			                    	
			                    }
		            	 }
	            	 }
	            	 }
	            	 
	                 // This phase runs whether or not a target still exists, so an attack that has
	                 // started always plays out and resets.
	                 if (pdata.getBoolean("ATKstart")) {
	                 	  if (pdata.getDouble("act1") > 0) {
	                 		  // Slowness at amplifier 6 lasting one tick, renewed every tick with
	                 		  // particles hidden, holds the mob in place for the whole swing.
	                 		  if (entity instanceof LivingEntity _entity) {
	                 			  if (!_entity.level().isClientSide())
	                 				 _entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, (false), (false)));
	                 			 }
	                 		  // Current and previous rotations, including body and head, are all
	                 		  // set to the stored values. This leaves nothing to interpolate
	                 		  // between ticks, so the model does not turn mid-attack.
	                 		  Entity _center = entity;
	                 		   _center.setYRot((float) pdata.getDouble("yawDirection"));
	                           _center.setXRot((float) pdata.getDouble("pitchDirection"));
	                           _center.setYBodyRot(_center.getYRot());
	                           _center.setYHeadRot(_center.getYRot());
	                           _center.yRotO = _center.getYRot();
	                           _center.xRotO = _center.getXRot();
	                           if(_center instanceof LivingEntity _entity) {
	                           _entity.yBodyRotO = _entity.getYRot();
	                           _entity.yHeadRotO = _entity.getYRot();
	                           }
	                           // The hit lands exactly once, when `act1` equals 5, four ticks
	                           // after the start tick. An exact comparison works because the
	                           // counter only moves in whole steps of 1.0.
	                           if (pdata.getDouble("act1") == 5) {
	                        	    double yaw = entity.getYRot();
	                        	    theta = yaw * (Math.PI / 180); // Convert degrees to radians
	                        	    
	                        	    double r = 0.6; // radius
	                        	    double h = 0.0; // height offset
	                        	    
	                        	    // Adding π/2 turns the yaw into the unit horizontal facing.
	                        	    // Yaw 0 gives ux≈0 and uz=1, facing +Z. Yaw 90 gives ux=−1 and
	                        	    // uz≈0, facing −X.
	                        	    theta += Math.PI/2;
	                        	    double cosYaw = Math.cos(entity.getYRot() * (Math.PI / 180));
	                        	    double sinYaw = Math.sin(entity.getYRot() * (Math.PI / 180));
	                        	    ux = Math.cos(theta);
	                        	    uz = Math.sin(theta);

	                        	    
	                        	    
	                        	    // `h` is 0, so the `cosYaw` and `sinYaw` terms drop out. The
	                        	    // aim point sits 0.6 block ahead of the mob and 1 block up.
	                        	    Vec3 aim = new Vec3(entity.getX() + r * ux + h * cosYaw,
	                        	                        entity.getY() + 1,
	                        	                        entity.getZ() + r * uz + h * sinYaw);
	                        	    

		                            // The search box is a 3-block cube centred on the aim point,
		                            // and its results are sorted nearest first. Any entity class
		                            // matches, so the cannon itself and non-living entities can
		                            // appear here; they are filtered out before damage.
		                            for (Entity entityiterator : world.getEntitiesOfClass(Entity.class, new AABB(aim, aim).inflate(1.5), e -> true)
	                                        .stream().sorted(Comparator.comparingDouble(
	                                                _entcnd -> _entcnd.distanceToSqr(aim)))
	                                        .toList()) {
		                    	   	  	// Both sounds are inside the loop, so they play once for
		                    	   	  	// every entity found in the box. They are placed at the
		                    	   	  	// position passed in, not at the aim point.
		                    	   	  	if (!world.isClientSide() && world instanceof Level _level) {
		                    	   	  	if (!_level.isClientSide()) {
		                    	   	  		_level.playSound(null, BlockPos.containing(x, y, z),
		                    	   	  				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, 0.7f);
		                    	   	  	} else {
		                    	   	  		_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(
		                    	   	  				new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, 0.7f, false);
		                    	   	  	}
		
		                    	   	  							
		                    	   	  					}
		                    	   	  	
		                    	   	  	if (!world.isClientSide() && world instanceof Level _level) {
		    		                	   	  	if (!_level.isClientSide()) {
		    		                	   	  		_level.playSound(null, BlockPos.containing(x, y, z),
		    		                	   	  				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.attack")), SoundSource.HOSTILE, 1, 1);
		    		                	   	  	} else {
		    		                	   	  		_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(
		    		                	   	  				new ResourceLocation("entity.ravager.attack")), SoundSource.HOSTILE, 1, 1, false);
		    		                	   	  	}
		
		    		                	   	  							
		    		                	   	  					}
		                                	// Damage equals the mob's ATTACK_DAMAGE attribute (0
		                                	// if it has none) plus 2, so an attribute of 6 deals
		                                	// 8. The damage is credited to the cannon as a mob
		                                	// attack.
		                                	if (entityiterator instanceof LivingEntity && entityiterator != entity) {
		                                        entityiterator.hurt(new DamageSource(world.registryAccess().registryOrThrow(Registries.DAMAGE_TYPE).getHolderOrThrow(DamageTypes.MOB_ATTACK), entity), (float) (((entity instanceof LivingEntity _livEnt5 && _livEnt5.getAttributes().hasAttribute(Attributes.ATTACK_DAMAGE)) ? _livEnt5.getAttribute(Attributes.ATTACK_DAMAGE).getValue() : 0) + 2));
		                                        // The extra 0.5 along the horizontal facing adds to
		                                        // the knockback.
		                                        entityiterator.push(entity.getLookAngle().x + 0.5 * ux, entity.getLookAngle().y, entity.getLookAngle().z + 0.5 * uz);
		                                    }
		                            }
	                           }
	                                
	                            // The swipe ends when `act1` reaches 24. Clearing `ATKstart` and
	                            // `actCount` restarts chasing, and the next decision again waits
	                            // 11 ticks.
	                            if (pdata.getDouble("act1") > 23) {
                            		  	pdata.putBoolean("ATKstart", false);
                                	  	pdata.putDouble("actCount", 0);
                            		pdata.putDouble("act1", 0);
                            		
                            		if(entity instanceof net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity animatable)
    									animatable.setAnimation("empty");
                            	}
	                 	  			}
	                 	  if (pdata.getDouble("act2") > 0) {
	                 		  if (entity instanceof LivingEntity _entity) {
	                 			  if (!_entity.level().isClientSide())
	                 				 _entity.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 1, 6, (false), (false)));
	                 			 }
	                 		  Entity _center = entity;
	                 		   _center.setYRot((float) pdata.getDouble("yawDirection"));
	                           // Pitch is forced level here, whereas the melee swipe keeps the
	                           // stored pitch.
	                           _center.setXRot(0);
	                           _center.setYBodyRot(_center.getYRot());
	                           _center.setYHeadRot(_center.getYRot());
	                           _center.yRotO = _center.getYRot();
	                           _center.xRotO = _center.getXRot();
	                           if(_center instanceof LivingEntity _entity) {
	                           _entity.yBodyRotO = _entity.getYRot();
	                           _entity.yHeadRotO = _entity.getYRot();
	                           }
	                           // The slam lands exactly once, when `act2` equals 17, which is
	                           // sixteen ticks after the start tick.
	                           if (pdata.getDouble("act2") == 17) {
	                        	    double yaw = entity.getYRot();
	                        	    theta = yaw * (Math.PI / 180); // Convert degrees to radians
	                        	    
	                        	    theta += Math.PI/2;
	                        	    ux = Math.cos(theta);
	                        	    uz = Math.sin(theta);
	                        	    
		                    	   	  	// These three sounds sit outside any loop, so each plays
		                    	   	  	// once per slam.
		                    	   	  	if (!world.isClientSide() && world instanceof Level _level) {
		                    	   	  	if (!_level.isClientSide()) {
		                    	   	  		_level.playSound(null, BlockPos.containing(x, y, z),
		                    	   	  				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, 0.7f);
		                    	   	  	} else {
		                    	   	  		_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(
		                    	   	  				new ResourceLocation("entity.player.attack.sweep")), SoundSource.HOSTILE, 1, 0.7f, false);
		                    	   	  	}
		
		                    	   	  							
		                    	   	  					}
		                    	   	  	
		                    	   	  	if (!world.isClientSide() && world instanceof Level _level) {
		    		                	   	  	if (!_level.isClientSide()) {
		    		                	   	  		_level.playSound(null, BlockPos.containing(x, y, z),
		    		                	   	  				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.ravager.attack")), SoundSource.HOSTILE, 1, 1);
		    		                	   	  	} else {
		    		                	   	  		_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(
		    		                	   	  				new ResourceLocation("entity.ravager.attack")), SoundSource.HOSTILE, 1, 1, false);
		    		                	   	  	}
		
		    		                	   	  							
		    		                	   	  					}
		                    	   	  	if (!world.isClientSide() && world instanceof Level _level) {
		                	   	  	if (!_level.isClientSide()) {
		                	   	  		_level.playSound(null, BlockPos.containing(x, y, z),
		                	   	  				ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 1, 1);
		                	   	  	} else {
		                	   	  		_level.playLocalSound(x, y, z, ForgeRegistries.SOUND_EVENTS.getValue(
		                	   	  				new ResourceLocation("entity.generic.explode")), SoundSource.HOSTILE, 1, 1, false);
		                	   	  	}


		                	   	  							
		                	   	  					}
		                	   	  	// The box spans 20 by 20 blocks around x and z but only 0.4
		                	   	  	// high from y, so it reaches only entities standing near that
		                	   	  	// height. Passing the cannon to `getEntities` leaves the
		                	   	  	// cannon out of the results.
		                	   	  	for (
		                	   	  			var entityiterator : world.getEntities(entity, new AABB(x - 10, y , z - 10, x + 10, y + 0.4,z + 10))
		                	   	  			) {
		                            		if (entityiterator instanceof LivingEntity && entityiterator != entity) {
		                            			 // The shockwave is created inside the loop, once per
		                            			 // living entity found, centred one block below the
		                            			 // given position. If the box holds no living entity,
		                            			 // no shockwave is made.
		                            			 BlockPos center = new BlockPos((int) x, (int) y-1, (int) z);
		                            			  WaveEffect.createShockwave((Level) world, center,4,3,entity);

			                                        // Only entities that carry this capability get shake
			                                        // set to 8 and synced. `ifPresent` skips all others.
			                                        entityiterator.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			               								double setval = 8;
			               								capability.shake = setval;
			               								capability.syncPlayerVariables(entityiterator);
			               							});
		                            			
		                            			
		                            		}
		                            	}
	                           }
	                                
	                            // The slam ends when `act2` reaches 31, thirty ticks after it
	                            // started.
	                            if (pdata.getDouble("act2") > 30) {
	                            	if(entity instanceof net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity animatable)
                                    	animatable.setAnimation("empty");
	                            	pdata.putBoolean("ATKstart", false);
                              	  	pdata.putDouble("actCount", 0);
                          		pdata.putDouble("act2", 0);
                            		
                            	}
	                 	  			}
	                 	  // While `block` is positive, the guarding effect is reapplied every tick
	                 	  // for one tick at amplifier 0.
	                 	  if (pdata.getDouble("block") > 0) {
	                 		  if (entity instanceof LivingEntity _entity) {
	                 			  if (!_entity.level().isClientSide())
	                 				_entity.addEffect(new MobEffectInstance((TheMangoNewAdventModModMobEffects.MOB_GUARDING.get()), 1, 0, (false), (false)));
	                 			 }
		 	                            // Guarding lasts until `block` reaches 20. Setting
		 	                            // `actCount` to 5 rather than 0 means the next attack
		 	                            // decision comes after 6 ticks with a target instead of
		 	                            // 11, since the count passes 10 on its sixth rise.
		 	                            if (pdata.getDouble("block") >= 20) {
		 	                            	pdata.putBoolean("ATKstart", false);
		 	                        		pdata.putDouble("block", 0);
		 	                        		pdata.putDouble("actCount", 5);
		 	                        		if(entity instanceof net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity animatable)
			                                	animatable.setAnimation("empty");
		 	                            	}
		 	                            }
	                 	  
	            		
	                 		}
	            	 }
	            }
	        }
}
