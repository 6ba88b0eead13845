package app.home;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that writes each emitted value into the view model's items. The value must be an
 * androidx.paging.PagedList, or the cast throws.
 */
public final class ObserverAdapter<T> implements Consumer {

    public final ViewModelHolder holder;

    public ObserverAdapter(ViewModelHolder viewModelHolder) {
        this.holder = viewModelHolder;
    }


    @Override // io.reactivex.functions.Consumer
    public void accept(Object value) {
        this.holder.viewModel.items.setValue((androidx.paging.PagedList) value);
    }
}
