/*
 * Callback for LinkResult values. LinkClient adds and removes it on the shared result dispatcher.
 */
package ralralia.link;

public  interface LinkResultListener {
    void onResult(LinkResult linkResult);
}
