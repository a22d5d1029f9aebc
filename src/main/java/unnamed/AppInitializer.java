package unnamed;

/**
 * Created by the Application once its config is loaded (app.main.MainActivity.onConfigLoaded);
 * nothing in these files gives it work beyond being created.
 */
public final class AppInitializer {
}
