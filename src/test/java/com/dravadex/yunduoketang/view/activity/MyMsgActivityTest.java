/*
 * Checks the messages screen for student1, who starts with three messages, two of them unread.
 * Opening a message marks it read and moves it off the unread tab; deleting updates the tab counts
 * and the dot on the user centre's messages entry. Another test sends JPush-style broadcasts to
 * the app and reads the dot through messagesDot(), which scans the user centre grid.
 */
package com.dravadex.yunduoketang.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravadex.yunduoketang.AppHost;
import com.dravadex.yunduoketang.AppStart;
import com.dravadex.yunduoketang.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** My messages: the unread tab first, a message's detail marks it read, deleting, and JPush's notices on the entry's dot. */
@RunWith(RobolectricTestRunner.class)
public class MyMsgActivityTest {
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void startApiStandIn() throws Exception {
        AppHost.pointAppAtApiStandIn();
    }

    @Before
    public void logIn() {
        AppStart.toMain(host);
        AppStart.logIn(host, "student1");
    }

    @Test
    public void unreadMessagesOpenFirstAndAReadOneMovesOver() {
        // The dot shows the unread count before the screen is opened.
        assertEquals("2", messagesDot());
        host.tap("我的消息");
        assertEquals(MyMsgActivity.class, host.foreground().getClass());
        assertShows("全部(3)", "未读(2)", "已读(1)", "订单提醒", "直播提醒");
        // The screen opens on the unread tab, so the already-read welcome message is not listed.
        assertFalse(host.texts().contains("欢迎加入示例网校"));

        host.tap("直播提醒");
        assertEquals(MsgDetailActivity.class, host.foreground().getClass());
        assertShows("消息详情", "直播提醒", "2024-10-20 18:00:00", "《中级会计直播冲刺班》今晚开课。");
        host.back();
        // Back on the list, the opened message counts as read and is gone from the unread tab.
        assertShows("全部(3)", "未读(1)", "已读(2)", "订单提醒");
        assertFalse(host.texts().contains("直播提醒"));

        // Deleting the remaining unread message leaves 2 in all, both read.
        host.tap("删除");
        assertShows("全部(2)", "未读(0)", "已读(2)");
        assertFalse(host.texts().contains("订单提醒"));
        host.tap("返回");
        // With no unread messages, the entry's dot is hidden, so messagesDot() returns null.
        assertEquals(null, messagesDot());
    }

    @Test
    public void pushedNoticesPutTheirCountOnTheMessagesEntry() {
        // A notice whose extras hold a JSON num sets the dot to that number.
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"num\":\"5\",\"messageType\":\"1\"}");
        assertEquals("5", messagesDot());
        // extras that are not JSON change nothing; a custom message counts one
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "5");
        assertEquals("5", messagesDot());
        // A custom message carries no extras and puts 1 on the dot, replacing the earlier 5.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", null);
        assertEquals("1", messagesDot());
    }

    /** What JPush's service broadcasts to the app's receiver when a notice or message arrives. */
    private void push(String action, String extras) {
        Intent intent = new Intent(action);
        // The category and package name the application itself, so only its own receiver gets the
        // broadcast.
        intent.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "直播提醒");
        intent.putExtra("cn.jpush.android.ALERT", "今晚开课");
        intent.putExtra("cn.jpush.android.EXTRA", extras);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Lets the broadcast reach the receiver and the screen redraw before the dot is read.
        host.settle();
    }

    /** The count on the messages entry of the user centre, or null while it shows none. */
    private String messagesDot() {
        // Each grid child holds a name and a dot; the entry is matched by its name text rather
        // than by position.
        ViewGroup grid = host.foreground().findViewById(R.id.user_my_list);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.tv_user_name);
            TextView dot = grid.getChildAt(i).findViewById(R.id.tv_user_dot);
            if ("我的消息".contentEquals(name.getText())) {
                // An invisible dot counts as no count, whatever text it still holds.
                return dot.getVisibility() == View.VISIBLE ? dot.getText().toString() : null;
            }
        }
        // Reached only when no grid child is named 我的消息; the message shows the screen's texts.
        throw new AssertionError("no messages entry on " + host.describe());
    }

    private void assertShows(String... texts) {
        assertTrue(host.describe(), host.texts().containsAll(Arrays.asList(texts)));
    }
}
