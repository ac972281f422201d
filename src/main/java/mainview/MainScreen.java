package mainview;

/**
 * The main screen as its view model sees it (MainViewModel.navigator); callers cast it back to MainActivity.
 */
public interface MainScreen {
}
