/*
 * Lists the three states the ad SDK can be in.
 */
package adutil;

/**
 * State of the ad SDK. Only OK lets ADUtil calls go ahead.
 */
enum ATAdStatus {
    UNINITIALIZED,
    OK,
    NOTAVAILABLE,
}
