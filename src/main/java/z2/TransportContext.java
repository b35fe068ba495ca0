package z2;

/**
 * The transport an event is sent through.
 */
public class TransportContext {
}
