package app.ui.error;

/**
 * An error screen as its view model sees it (ErrorViewModel.view); callers cast it back to ErrorScreenFragment.
 */
public interface ErrorView {
}
