package app.home

/** Holds the home view model for the Java helpers that reach it through a holder (ObserverAdapter). */
class ViewModelHolder(@JvmField val viewModel: HomeViewModel)
