// Stand-in for the "uz.mold.job" library (an outside library that no registry serves): the older
// app version runs short background jobs through it. Only the members its callers use.
package uz.mold.job;

/** A piece of work run off the main thread; its result (or exception) goes to a {@link Promise}. */
public interface ShortJob<T> {
    T execute() throws Exception;
}
