package com.brametor.whatsappvideo.downloadmanager.tabsfragments;

/**
 * The first tab of the home screen: TwoFragment's video list.
 */
public class OneFragment extends TwoFragment {
}
