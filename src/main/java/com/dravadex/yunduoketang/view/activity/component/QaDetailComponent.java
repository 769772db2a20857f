package com.dravadex.yunduoketang.view.activity.component;

import com.dravadex.yunduoketang.net.response.bean.OneAnswersBean;

/**
 * The question detail screen as its answer lists see it: a tap on an answer's favourite or comment
 * button, or on those of a reply, goes to the view with the item's position.
 */
public interface QaDetailComponent {
    interface View {

        void update2AddFavorite(int position);

        void update2AddComment(int position, OneAnswersBean.DataBean item);

        void update2AddFavoriteInit(int position, OneAnswersBean.DataBean.TwoAnswersBean item);

        void update2AddCommentInit(int position, OneAnswersBean.DataBean.TwoAnswersBean item);
    }
}
