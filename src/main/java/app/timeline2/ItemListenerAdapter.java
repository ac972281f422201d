/*
 * Ties the adapter's item-listener slot to a search result observer and adds no behaviour.
 */
package app.timeline2;

public final class ItemListenerAdapter implements SpecialTimelineAdapter.ItemListener {
  public final SearchResultObserver owner;

  public ItemListenerAdapter(SearchResultObserver owner) {
    this.owner = owner;
  }
}
