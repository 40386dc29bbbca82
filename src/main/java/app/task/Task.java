/*
 * Empty abstract generic base, parameterized by input and output types.
 */
package app.task;

public abstract class Task<In, Out> {
}
