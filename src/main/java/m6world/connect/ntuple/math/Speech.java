package m6world.connect.ntuple.math;

/**
 * Type of PuzzlesActivity's speech field, which nothing uses yet.
 */
public class Speech {
}
