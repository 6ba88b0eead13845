package unnamed;

/**
 * The volume (id 0) and brightness (id 1) overlay binder of the player screen, under the name
 * PlayerActivity uses; the work is PlayerControlLambda's.
 */
public final class SystemControlWidgetBinder extends PlayerControlLambda {
    public SystemControlWidgetBinder(int id, Object activity) {
        super(id, activity);
    }
}
