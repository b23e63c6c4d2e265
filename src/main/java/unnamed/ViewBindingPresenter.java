/*
 * Presenter that passes all its dependencies, including the view, to BasePresenter and also keeps
 * the view in its own field. updateView renders ScreenState.DEFAULT on that view.
 */
package unnamed;

public final class ViewBindingPresenter extends BasePresenter {
    public final PresenterView view;

    public ViewBindingPresenter(Mansion mansion, Swimpool swimpool,
                                AccountApi accountApi, OnlineStatusApi onlineStatusApi,
                                SocketApi socketApi, ClientApi clientApi,
                                ViewPresenter viewPresenter, Cache cache,
                                Analytics analytics, BaseSpy baseSpy,
                                PresenterView view) {
        super(mansion, swimpool, accountApi, onlineStatusApi, socketApi, clientApi, viewPresenter, cache, analytics, baseSpy, view);
        // Keeping the view here lets updateView call render on it as a PresenterView.
        this.view = view;
    }

    @Override
    public final void updateView() {
        view.render(ScreenState.DEFAULT);
    }
}
