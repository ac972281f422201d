package util;

/**
 * The timer handed to RemoteRalraLiaDataSource for its refresh polling; the data source only checks that it is set.
 */
public final class Stopwatch {
}
