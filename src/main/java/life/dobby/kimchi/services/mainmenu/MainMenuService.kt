package life.dobby.kimchi.services.mainmenu

/** The sleep timer controller, under the name the home screen's main menu uses. */
typealias MainMenuService = app.sleeptimer.SleepTimerController
