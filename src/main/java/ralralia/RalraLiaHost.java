package ralralia;

/**
 * The screen that hosts RalraLiaFragment and ContainerViewModel (RalraLiaActivity).
 */
public interface RalraLiaHost {
}
