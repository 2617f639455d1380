/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.brametor.whatsappvideo.downloadmanager.paginate;

public class UrlActivated {
}
