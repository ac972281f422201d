package timeline;

/**
 * The bank statement timeline as its view model sees it (TimelineViewModel.view); callers cast it back to TimelineFragment.
 */
public interface TimelineView {
}
