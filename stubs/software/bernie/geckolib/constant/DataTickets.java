// Stand-in for software.bernie.geckolib.constant.DataTickets: the data keys GeckoLib puts in an AnimationState.
package software.bernie.geckolib.constant;

import software.bernie.geckolib.core.object.DataTicket;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Only two tickets here; GeckoLib defines many more.
 */
public final class DataTickets {
    private DataTickets() {
    }

    public static final DataTicket<EntityModelData> ENTITY_MODEL_DATA = new DataTicket<>("entity_model_data", EntityModelData.class);
    public static final DataTicket<Double> TICK = new DataTicket<>("tick", Double.class);
}
