package app.di

import android.content.Context
import android.view.WindowManager

object WindowManagerProvider : (f0.b.b.l.b, f0.b.b.i.a) -> WindowManager {
    /**
     * Parameters are ignored; the WindowManager comes only from the scope.
     */
    override fun invoke(scope: f0.b.b.l.b, parametersHolder: f0.b.b.i.a): WindowManager {
        return l.a.a.a.y0.m.o1.c.i(scope).getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
}
