package app.navigation

import app.menu.ActionCallback

/** The files tab: reselecting its bottom-navigation item runs [run] (scroll to top). */
interface FilesListener : ActionCallback
