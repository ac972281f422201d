/*
 * Lets the adapter reach the observer's fragment, whose view model loads further pages at the list
 * end.
 */
package app.timeline2;

public final class LoadMoreListenerAdapter implements SpecialTimelineAdapter.LoadMoreListener {
  public final SearchResultObserver owner;

  public LoadMoreListenerAdapter(SearchResultObserver owner) {
    this.owner = owner;
  }
}
