package com.brametor.whatsappvideo.downloadmanager.tabsfragments;

/**
 * The further tabs of the home screen: TwoFragment's video list.
 */
public class ThreeFragment extends TwoFragment {
}
