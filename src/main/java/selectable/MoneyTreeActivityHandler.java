package selectable;

/**
 * The screen that listens to RalraLiaSelectableViewModel (RalraLiaSelectableActivity).
 */
public interface MoneyTreeActivityHandler {
}
