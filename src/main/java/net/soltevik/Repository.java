/*
 * Empty marker interface that bounds the repository type RequestPipeline holds.
 */
package net.soltevik;

public interface Repository {
}
