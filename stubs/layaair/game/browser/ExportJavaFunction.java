// Stand-in for the LayaAir engine's ExportJavaFunction (a game engine, not rebuilt here). There is
// no script engine: what would be handed to the game's script goes to the Android log.
package layaair.game.browser;

import android.util.Log;

public class ExportJavaFunction {
    public static void CallBackToJS(Class<?> cls, String method, Object value) {
        Log.i("ExportJavaFunction", cls.getName() + "." + method + " " + value);
    }
}
