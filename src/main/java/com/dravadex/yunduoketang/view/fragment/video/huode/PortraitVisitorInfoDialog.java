package com.dravadex.yunduoketang.view.fragment.video.huode;

import android.content.Context;

import com.dravadex.yunduoketang.view.fragment.video.inter.CommitOrJumpVisitorInfo;

import java.util.List;

/**
 * The visitor form of LandscapeVisitorInfoDialog, sized for portrait: full width at the bottom of
 * the screen.
 */
public class PortraitVisitorInfoDialog extends LandscapeVisitorInfoDialog {

    public PortraitVisitorInfoDialog(Context context, String videoId, String imageUrl, String jumpUrl,
                                     String title, String visitorInfoId, int isJump,
                                     List<VisitorInfo> visitorInfos, CommitOrJumpVisitorInfo commitOrJump) {
        super(context, false, imageUrl, jumpUrl, title, isJump, visitorInfos, commitOrJump);
    }
}
