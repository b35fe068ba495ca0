/*
 * Implementers return the Logger whose tag their messages carry.
 */
package logging;

/**
 * Gives the logger to report through.
 */
public interface LoggerSource {
    Logger getLogger();
}
