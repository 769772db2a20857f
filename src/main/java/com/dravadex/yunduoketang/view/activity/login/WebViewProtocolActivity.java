/*
 * Shows one of two agreement pages inside an X5WebView, chosen by an int extra that the static
 * startActivity helper puts in the launch intent and onCreate reads back under the shared TYPE
 * key. createComponent fills the injected field from the application's component, and onCreate
 * then sets the layout, binds the toolbar and web view, and picks a branch. A type of 2 loads a
 * privacy page from an address built from UrlList.PRIVACY_URL and the app's label, URL-encoded
 * twice. Every other value, including the default of 1 used when the extra is absent, renders a
 * registration agreement held in an HTML string in the code. getAppName resolves the label from
 * the package's own application info and returns null if that lookup fails.
 */
package com.dravadex.yunduoketang.view.activity.login;

import com.dravadex.yunduoketang.net.UrlList;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.Setting;
import com.dravadex.yunduoketang.view.activity.BaseActivity;
import com.dravadex.yunduoketang.view.widget.CustomToolbar;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.net.URLEncoder;

import javax.inject.Inject;

/**
 * Screen with no state of its own beyond the views it binds: everything it shows is decided once
 * in onCreate from the intent extra, so re-creating the activity rebuilds the same page from the
 * same intent.
 */
public class WebViewProtocolActivity extends BaseActivity {


    /**
     * Filled by the inject(this) call in createComponent rather than by this class. onCreate does
     * not read it, so none of the page-loading work below depends on it being set. It is
     * package-private rather than private because the injection writes it directly from outside
     * the class.
     */
    @Inject
    NetManager netManager;

    /**
     * Bound by ButterKnife.bind in onCreate to the view with id toolbar in
     * activity_protocol_register. It stays null until that call, so setTitle in either branch
     * would fail if it ran before the bind or if the layout lacked that id.
     */
    @BindView(R.id.toolbar)
    CustomToolbar mToolbar;
    /**
     * Bound the same way to the webview id. Both branches end in a load call on this view, so the
     * layout must contain an X5WebView under that id or the bind fails before any page is loaded.
     */
    @BindView(R.id.webview)
    X5WebView mWebview;

    /**
     * Extra key shared by the writer in startActivity and the reader in onCreate; both must use
     * this constant so the int put at launch is the one read back. The value stored under it
     * chooses the page: 2 selects the remote privacy page, and any other int, or no extra at all,
     * selects the inline registration agreement.
     */
    public static final String TYPE = "type";



    /**
     * The intended way to open this screen, so that callers never build the intent or spell the
     * extra key themselves. For example, startActivity(ctx, 2) opens the privacy page, while
     * startActivity(ctx, 1) or any value other than 2 opens the registration agreement. No intent
     * flags are added, so the caller's context decides which task the new activity joins.
     */
    public static void startActivity(Context context, int type) {
        // An explicit intent naming this class, so the system starts this exact activity whatever
        // other activities the app declares.
        Intent intent = new Intent(context, WebViewProtocolActivity.class);
        // Stored as an int so that getIntExtra in onCreate reads it back; a value put under the
        // same key with another type, such as a String or long, would not be returned by
        // getIntExtra and the default of 1 would be used instead, opening the registration page.
        intent.putExtra(TYPE, type);
        // Starting is asynchronous: this returns before onCreate of the new activity runs, and
        // nothing is returned to the caller.
        context.startActivity(intent);
    }



    /**
     * Hook from BaseActivity that pulls this activity's dependencies from the application-wide
     * component, which is what fills the injected netManager field.
     */
    @Override
    protected void createComponent() {
        // The base implementation runs before this class injects its own fields, keeping whatever
        // setup BaseActivity performs in this hook ahead of the subclass's work.
        super.createComponent();

        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    /**
     * Builds the whole screen in one pass: content view, view binding, reading the type, then
     * either a network load or an inline HTML load. Nothing here is retried or refreshed later, so
     * a failed privacy-page build leaves the web view empty for the life of the activity.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to be called; it also lets BaseActivity do its
        // own setup before this screen's layout is applied.
        super.onCreate(savedInstanceState);
        // Both branches share this one layout; only the toolbar title and the web view's content
        // differ between the privacy and registration pages.
        setContentView(R.layout.activity_protocol_register);
        // Must come after setContentView, because binding looks up the toolbar and web view ids in
        // the inflated layout; called earlier, the views would not yet exist and the annotated
        // fields could not be filled.
        ButterKnife.bind(this);

        // The default of 1 covers an intent built without the extra, for instance one made
        // directly rather than through startActivity. Since only 2 is tested below, 1 and every
        // other value, such as 0 or 3, all lead to the registration agreement.
        int type = getIntent().getIntExtra(TYPE, 1);

        // An exact match on 2 is the only path to the remote privacy page; there is no separate
        // case for 1, which simply falls into the else branch with all other values.
        if (type==2){
            // Title for the privacy agreement page. It is set before the page loads, so the title
            // shows even if building or loading the address below fails.
            mToolbar.setTitle("用户隐私协议");

            Setting.getInstance(YunApplation.context).getSchoolUrl();
            // The label is read through this class's own static helper using the activity as
            // context, and it may be null if the package lookup fails; that null then reaches the
            // encoding steps inside the try below rather than being checked here.
            String appName = getAppName(this);
            // The guarded block covers both encoding passes and the load call. URLEncoder.encode
            // with a named charset declares a checked exception, and catching Exception here also
            // absorbs any runtime failure in these steps, so the activity keeps running either
            // way.
            try {
                // the app name is URL-encoded twice
                String urlSecond = URLEncoder.encode(appName, "utf-8");
                // The second pass re-encodes the output of the first, so every percent sign and
                // plus sign from the first pass is escaped again. Worked example: a label "A B"
                // becomes "A+B" after the first pass and "A%2BB" after this one. A label character
                // that the first pass turns into "%E5" becomes "%25E5" here, because the percent
                // sign itself encodes as "%25". The receiving page therefore has to decode twice
                // to recover the original label.
                String urlFour = URLEncoder.encode(urlSecond, "utf-8");
                // The encoded label is appended with no separator, so PRIVACY_URL must already end
                // exactly where the label value belongs, for instance after a parameter name and
                // its equals sign. Example: if the constant ended in "name=", the result for the
                // label "A B" would end in "name=A%2BB".
                String urlThird = UrlList.PRIVACY_URL + urlFour;
                // Only this branch fetches its content from a remote address; the registration
                // branch below builds its page entirely from the string in this class.
                mWebview.loadUrl(urlThird);
            } catch (Exception e) {
                // A failure is only printed to the log; no message is shown and no fallback page
                // is loaded, so the user sees the privacy title above an empty web view.
                e.printStackTrace();
            }
        }else {
            // Title for the registration agreement, set before the page is loaded, matching the
            // order used in the privacy branch.
            mToolbar.setTitle("用户注册协议");

            // The complete registration agreement as one HTML document, so changing its wording
            // means editing and rebuilding this string. The viewport meta fixes the scale at 1.0
            // and turns off user zoom, and the embedded style block supplies the margins and font
            // sizes for the userprotocol container. Many paragraphs carry inline style attributes
            // with mso- properties; browsers ignore CSS properties they do not recognise, so only
            // the standard ones such as color, line-height and text-indent affect the layout.
            // Quotes inside the markup are escaped with backslashes and line breaks are embedded
            // as newline escapes, including several inside attribute values, which HTML treats as
            // ordinary whitespace.
            String html="\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "\n" +
                    "<!DOCTYPE html>\n" +
                    "<html>\n" +
                    "<head lang=\"en\">\n" +
                    "    <meta charset=\"UTF-8\">\n" +
                    "    <meta name=\"viewport\"\n" +
                    "          content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\"/>\n" +
                    "    <meta name=\"apple-mobile-web-app-capable\" content=\"yes\"/>\n" +
                    "    <meta name=\"format-detection\" content=\"telephone=no\"/>\n" +
                    "    <style type=\"text/css\">\n" +
                    "        * {\n" +
                    "            padding: 0;\n" +
                    "            margin: 0;\n" +
                    "        }\n" +
                    "\n" +
                    "        .userprotocol {\n" +
                    "            margin: 0 15px;\n" +
                    "        }\n" +
                    "\n" +
                    "        .userprotocol p:first-child {\n" +
                    "            font-size: 14px;\n" +
                    "            font-weight: bold;\n" +
                    "            line-height: 20px;\n" +
                    "            margin-top: 20px;\n" +
                    "        }\n" +
                    "\n" +
                    "        .userprotocol h4 {\n" +
                    "            font-size: 15px;\n" +
                    "            font-weight: bold;\n" +
                    "            text-align: center;\n" +
                    "            margin: 20px 0;\n" +
                    "        }\n" +
                    "\n" +
                    "        .userprotocol p {\n" +
                    "            font-size: 12px;\n" +
                    "            color: #000;\n" +
                    "            line-height: 20px;\n" +
                    "        }\n" +
                    "    </style>\n" +
                    "</head>\n" +
                    "\n" +
                    "<body>\n" +
                    "<div class=\"iscrollBox\">\n" +
                    "    <div id=\"scroller\">\n" +
                    "        <div class=\"userprotocol\">\n" +
                    "            <p>特别提示 <br/>您只有无条件接受以下所有服务条款，才能申请网校注册账号。</p>\n" +
                    "            <h3 align=\"center\" style=\"text-align:center\">样例学堂软件用户协议</h3>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt;mso-pagination:\n" +
                    "widow-orphan\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:\n" +
                    "Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">欢迎申请使用示例集团及关联公司（以下简称</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">示例方</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）提供的样例学堂软件（以下简称</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本软件</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）。您（以下或简称</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">用户</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）在使用示例方提供的各项服务（以下简称</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本服务</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）之前，请您务必审慎阅读、充分理解并选择接受或不接受本服务协议（以下简称</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本协议</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）各条款内容，包括但不限于免除或者限制示例方责任的条款。未成年人应在法定监护人陪同下阅读。除非您接受本协议所有条款，否则您无权注册、登录或使用本协议所涉相关服务。您的注册、登录、使用等行为将视为对本协议的接受，并同意接受本协议各项条款的约束。本协议可由示例方随时更新，更新后的协议条款一旦公布即代替旧协议条款，恕不再另行通知，用户可在本软件查阅最新版协议条款。在示例方修改本协议条款后，如果用户不接受修改后的条款，请立即停止使用示例方提供的服务，用户继续使用示例方提供的服务将被视为已接受了修改后的协议。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本协议内容同时包括示例方可能不断发布的关于本服务的相关协议、业务规则等内容。上述内容一经正式发布，即为本协议不可分割的组成部分，用户同样应当遵守。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">一、内容</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本软件所包含的所有文字、图标、用户界面、可视界面、图片、商标、标识、声音、音乐、美术作品及计算机编码（合称为</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">内容</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">），包括但不限于该等内容的设计、结构、选择、协调、表达、界面外观及排序等，均属示例方或其他权利人所有，且受著作权法、专利法、商标法以及各类其他知识产权法的保护。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">除本用户协议明确规定外，未经示例方及</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">/</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">或其他权利人事先明确书面同意，您不得为出版或发行或为任何其他商业目的以任何方式将本软件的任何部分及任何内容复制、再制、重印、上传、发布、公开展示、编码、翻译、传输或散布至任何其他终端、网站或其他媒介。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">二、软件的获取</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">您可以从得到示例方授权的第三方获取本软件，如果您从未经示例方授权的第三方或以其他未经授权的方式获取本软件或与本软件名称相同的安装程序，示例方无法保证该软件能够正常使用，并对因此给您造成的损失不予负责。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">三、软件的安装与卸载</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">示例方可能为不同的终端设备开发了不同的软件版本，您应当根据实际情况选择下载合适的版本进行安装。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">下载安装程序后，您需要按照该程序提示的步骤正确安装。为提供更加优质、安全的服务，在本软件安装时示例方可能推荐您安装其他软件，您可以选择安装或不安装。如果您不再需要使用本软件或者需要安装新版软件，可以自行卸载。如果您愿意帮助示例方改进产品服务，请告知卸载的原因。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">四、软件的更新</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">为了改善用户体验、完善服务内容，示例方将不断努力开发新的服务，并为您不时提供软件更新（这些更新可能会采取软件替换、修改、功能强化、版本升级等形式）。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">为了保证本软件及服务的安全性和功能的一致性，示例方有权不经向您特别通知而对软件进行更新，或者对软件的部分功能效果进行改变或限制。本软件新版本发布后，旧版本的软件可能无法使用。示例方不保证旧版本软件继续可用及相应的客户服务，请您随时核对并下载最新版本。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">五、账户管理</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">用户注册成为本软件用户即可获得一个</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\"> ID</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">（以下或称</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">帐户</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">），本软件提供的某些功能或服务可能要求您开立帐户。对于维护您持有帐户信息的保密性，包括您的密码，您需要妥善的进行保管。您同意一旦发生任何对您帐户或密码未经授权的使用，或者任何其他对安全的破坏情况，应当立即通知示例方。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">样例学堂帐号的所有权归示例方所有，您完成申请注册手续后，获得样例学堂帐号的使用权，该使用权仅属于初始申请注册人，禁止赠与、借用、租用、转让或售卖。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本条及本协议其他条款未明示授权的其他一切权利仍由示例方保留，您在行使这些权利时须另外取得示例方的书面许可。示例方如果未行使前述任何权利，并不构成对该权利的放弃。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">用户应遵守本协议的各项条款，正确、适当地使用本服务，如用户违反本协议中的任何条款，示例方有权依据协议中断或终止对违约用户帐号提供服务。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">如用户注册的免费网络服务的帐号在任何连续</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">180</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">日内未实际使用，或者用户注册的收费网络服务的帐号在其订购的收费网络服务的服务期满之后连续</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">180</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">日内未实际使用，则</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">样例学堂</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">有权收回该帐号并停止为该用户提供相关的网络服务。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">如果示例方发现或收到他人举报或投诉用户违反本协议约定的，示例方有权不经通知随时对相关内容进行删除、屏蔽，并视行为情节对违规帐号处以包括但不限于警告、限制或禁止使用部分或全部功能、帐号封禁直至注销的处罚，并有权公告处理结果。因此造成的不利后果由用户自行承担。</span></p>\n" +
                    "\n" +
                    "<h3 align=\"left\" style=\"margin:0cm;margin-bottom:.0001pt;text-align:left;\n" +
                    "mso-pagination:widow-orphan;page-break-after:auto\"><span style=\"font-size:13.5pt;\n" +
                    "line-height:172%;mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;\n" +
                    "mso-bidi-font-family:Arial;color:black;mso-bidi-font-weight:bold\">六、</span><span style=\"font-size:12.0pt;line-height:172%;mso-ascii-font-family:等线;mso-ascii-theme-font:\n" +
                    "minor-fareast;mso-hansi-font-family:等线;mso-hansi-theme-font:minor-fareast;\n" +
                    "mso-bidi-font-family:等线;mso-bidi-theme-font:minor-fareast\">收费及充值服务</span></h3>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:21.0pt;mso-char-indent-count:2.0;\n" +
                    "line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:\n" +
                    "Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">示例方科的部分服务是以收费方式提供的，如您使用收费服务，请支付相关费用，如果您拒绝支付该等费用，则不能使用相关的服务。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:21.0pt;mso-char-indent-count:2.0;\n" +
                    "line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:\n" +
                    "Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">示例方将有权决定所提供的服务的资费标准和收费方式，也可能根据实际需要对收费服务的收费标准、方式进行修改和变更，还可能会对部分免费服务开始收费。前述修改、变更或开始收费前，示例方可能不会在相应服务页面进行通知或公告。如果您不同意上述修改、变更或付费内容，则应停止使用该服务，最终解释权归示例方。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:21.0pt;mso-char-indent-count:2.0;\n" +
                    "line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:\n" +
                    "Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">当您在示例方旗下产品进行充值</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">/</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">付费时，用户必须仔细确认自己的账号及信息，若因为用户自身操作不当、不了解或未充分了解充值计费方式等因素造成充错账号、错选充值种类等情形而损害自身权益，不得因此要求示例方作任何补偿或赔偿。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:21.0pt;mso-char-indent-count:2.0;\n" +
                    "line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:\n" +
                    "Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">若因示例方系统自身故障造成用户充值</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">/</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">缴费失实，在示例方恢复、存有有效数据和用户提供合法有效凭证的情况下，示例方将根据用户充值情况作出变动及补救措施。因示例方充值系统自身故障原因，造成系统充值额大于用户实际充值额的，示例方有权追回差额。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:21.0pt;mso-char-indent-count:2.0;\n" +
                    "line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:\n" +
                    "Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">您所申请注销的账号应当是您依照本协议的约定注册并由示例方提供给您本人的账号。您应当依照示例方规定的程序进行账号注销，且您申请注销的账号内全部财产均已结清，账号内不存在已充值和未消费的相关财产。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">您同意如您申请注销账号时，示例方尚在或需要对您的有关交易或账号进行核查的，示例方有权继续冻结您的账号或账号内全部或部分资金以便继续核查，并在必要时有权向监管或司法部门举报欺诈或非法行为。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">七、用户行为规范</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">用户在使用本软件时，必须遵守中华人民共和国相关法律法规及相关国际公约的规定，用户应同意将不会利用本服务进行任何违法或不正当的活动，包括但不限于下列行为</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">:</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">(1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">用户不得上载、展示、张贴、传播或以其它方式传送含有下列内容之一的信息：</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">违反中华人民共和国宪法确定的基本原则的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">危害国家安全，泄露国家秘密，颠覆国家政权，破坏国家统一的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">损害国家荣誉和利益的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">4) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">煽动民族仇恨、民族歧视、破坏民族团结的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">5) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">破坏国家宗教政策，宣扬邪教和封建迷信的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">6) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">散布谣言，扰乱社会秩序，破坏社会稳定的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">7) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">散布淫秽、色情、赌博、暴力、凶杀、恐怖或者教唆犯罪的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">8) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">侮辱或者诽谤他人，侵害他人合法权益的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">9) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含有虚假、有害、胁迫、侵害他人隐私、骚扰、侵害、中伤、粗俗、猥亵、或其它道德上令人反感的内容；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">10) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">以非法民间组织名义活动的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">11) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">不符合应当遵守法律法规、社会主义制度、国家利益、公民合法利益、公众秩序、社会道德风尚和信息真实性等</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">七条底线</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">要求的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">12) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含有中国法律、法规、规章、条例以及任何具有法律效力之规范所限制或禁止的其它内容的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">（</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）用户不得利用</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo; ID&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">或本服务制作、上载、复制、发布、传播如下干扰本软件正常运营，以及侵犯其他用户或第三方合法权益的内容：</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含有任何性或性暗示的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含有辱骂、恐吓、威胁内容的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含有骚扰、垃圾广告、恶意信息、诱骗信息的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">4) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">涉及他人隐私、个人信息或资料的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">5) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">侵害他人一般人格权、名誉权、肖像权、知识产权、商业秘密等合法权利的内容；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">6) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含有其他干扰本软件正常运营和侵犯其他用户或第三方合法权益内容的信息。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">(3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">用户不得为任何非法目的而使用软件，不利用本软件从事以下活动：</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">未经允许，进入计算机信息网络或者使用计算机信息网络资源的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">未经允许，对计算机信息网络功能进行删除、修改或者增加的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">未经允许，对进入计算机信息网络中存储、处理或者传输的数据和应用程序进行删除、修改或者增加的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">4) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">故意制作、传播计算机病毒等破坏性程序的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">5) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">其他危害计算机信息网络安全的行为。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">(4) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">用户不得利用本软件从事进行如下行为：</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">提交、发布虚假信息，或盗用他人头像或资料，冒充、利用他人名义；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">强制、诱导其他用户关注、点击链接页面或分享信息；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">虚构事实、隐瞒真相以误导、欺骗他人的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">4) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">侵害他人名誉权、肖像权、知识产权、商业秘密等合法权利的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">5) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">未经示例方书面许可利用样例学堂帐号和任何功能进行推广或互相推广的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">6) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">利用技术手段批量建立虚假帐号；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">7) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">制作、发布与以上行为相关的方法、工具，或对此类方法、工具进行运营或传播，无论这些行为是否为商业目的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">8) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">其它违反法律法规规定、侵犯其他用户合法权益、干扰本软件正常运营的行为。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">(5) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">凡用户昵称中出现如下信息者（包括但不限于），论坛有权进行屏蔽、锁定，甚至注销：</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">使用严重违反国家法律法律及风序良俗，包含或暗藏反动、色情等信息（含符号、地址等）的昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">使用党和国家领导人、古今中外比较有影响的名人、网络上知名人士的真实姓名、字、号、艺名、笔名、头衔等为昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">使用国家机构、企事业单位、知名公司或品牌的名称及标识为昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">4) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含性别歧视、种族歧视、地域歧视等信息的昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">5) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含自侮辱、猥亵或者对他人进行侮辱、挑衅、漫骂、人身攻击等不文明、不健康信息的昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">6) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">含易产生歧义、引起他人误解的信息的昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">7) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">未获得</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">样例学堂</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">官方正式许可而使用带有</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">样例学堂</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">相关名称的昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">8) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">与</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&ldquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">样例学堂</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">&rdquo;</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">老师、助教及社区管理人员的昵称近似或雷同，并可能引起混淆或纠纷的；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">9) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">带有明显广告性质的昵称；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">10) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">带有其它法律法规以及论坛禁止规则中所包含信息的昵称。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">(6) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">用户违反本协议或相关的服务条款的规定，导致或产生的任何第三方主张的任何索赔、要求或损失，包括但不限于为解决争议因此产生的律师费、诉讼费，您同意赔偿示例方与合作方、关联方上述费用，并使之免受损害。对此，示例方有权视用户的行为性质，采取包括但不限于删除用户发布信息内容、暂停使用许可、终止服务、限制使用、回收</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\"> ID</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">、追究法律责任等措施。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">对恶意注册</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\"> ID </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">或利用</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\"> ID </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">进行违法活动，捣乱、骚扰、欺骗其他用户以及其他违反本协议的行为，示例方有权回收其帐号。同时，示例方会视司法部门的要求协助调查。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">(7) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">用户须对自己在使用本软件过程中的行为承担法律责任，自行对传送信息的真实性、合法性、无害性、准确性、有效性等全权负责。用户承担法律责任的形式包括但不限于：对受到侵害者进行赔偿，以及在本软件首先承担了因用户行为导致的行政处罚或侵权损害赔偿责任后，示例方会对用户进行追偿。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">八、用户注意事项</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">您理解并同意：为了向您提供有效的服务，本软件会利用您终端设备的处理器和带宽等资源。本软件使用过程中可能产生数据流量的费用，用户需自行向运营商了解相关资费信息，并自行承担相关费用。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">您理解并同意示例方将会尽其商业上的合理努力保障您您在本软件及服务中的数据存储安全，但是，示例方并不能就此提供完全保证，包括但不限于以下情形：</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">示例方不对您在本软件及服务中相关数据的删除或储存失败负责；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">示例方有权根据实际情况自行决定单个用户在本软件及服务中数据的最长储存期限，并在服务器上为其分配数据最大存储空间等。您可根据自己的需要自行备份本软件及服务中的相关数据；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">如果您停止使用本软件及服务或服务被终止或取消，示例方可以从服务器上永久地删除您的数据。服务停止、终止或取消后，示例方没有义务向您返还任何数据。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">用户在使用本软件及服务时，须自行承担如下来自示例方不可掌控的风险内容，包括但不限于：</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">由于不可抗拒因素可能引起的个人信息丢失、泄漏等风险；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">用户必须选择与所安装终端设备相匹配的软件版本，否则，由于软件与终端设备型号不相匹配所导致的任何问题或损害，均由用户自行承担；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">用户在使用本软件访问第三方网站时，因第三方网站及相关内容所可能导致的风险，由用户自行承担；</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">4) </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;\n" +
                    "mso-hansi-font-family:Arial;mso-bidi-font-family:Arial;color:#434343\">由于无线网络信号不稳定、无线网络带宽小等原因，所引起的样例学堂登录失败、资料同步不完整、页面打开速度慢等风险。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">您理解并同意，本软件同大多数互联网软件一样，可能会受多种因素影响，包括但不限于用户原因、网络服务质量、社会环境等；也可能会受各种安全问题的侵扰，包括但不限于他人非法利用用户资料，进行现实中的骚扰；用户下载安装的其他软件或访问的其他网站中可能含有病毒、木马程序或其他恶意程序，威胁您的终端设备信息和数据安全，继而影响本软件的正常使用等。因此，您应加强信息安全及个人信息的保护意识，注意密码保护，以免遭受损失。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">九、免责声明</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">示例方会致力于向您提供安全、稳定的优质服务。但是，示例方不承诺本软件的任何内容、服务或功能无任何错误或不中断，或者您对本软件的使用将产生特定结果。本软件提供的所有信息可不经通知而变更。示例方不作任何明示或默示保证，包括任何正确性、非侵权、适销性及适用性的保证。对于任何与您对本软件和</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">/</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">或示例方服务的使用有关的任何第三方的作为、不作为和行为，示例方不承担责任。如果对本软件或任何内容有任何不满意，您可以停止使用本软件或任何该内容。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">上述免责声明适用于因任何不履行、错误、疏忽、中断、删除、缺陷、操作或传输迟延、病毒、通信线路故障、失窃或破坏或未经授权、篡改或使用（无论是违约、侵权、过失或任何其他诉因）而造成的任何损害、责任或伤害。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343;mso-ansi-language:ZH-CN\">您知晓并同意，示例方无需对本软件链接的第三方网站产生的不良后果承担责任。您与其它用户之间通过本软件进行交往而导致的任何心理、生理上的伤害以及经济上的损失，由过错方依法承担所有责任，与示例方无关。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">示例方保留在任何时候不经通知进行以下任何行为的权利：（</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）基于任何原因，修改，中止或终止本软件或其任何部分的运行或访问；（</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）修改或变更本软件或其任何部分及适用政策或条款；以及（</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）在进行任何定期或非定期维护、错误纠正或其他变更所必需时，中断本软件或其任何部分的运行。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">十、违反本用户协议</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">您同意，若示例方认为您违反了本用户协议或可能与您使用本软件相关的其他协议或指引，示例方可以终止您使用本软件的权限。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">您同意，示例方可自行决定且无需提前通知，因下列原因终止您访问本软件的权限，包括（但不限于）：（</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">1</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）应政府部门和司法机关的要求；（</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">2</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）本软件或本软件提供的任何服务的中止或重大修改；或</span><span style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\"> </span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">（</span><span lang=\"EN-US\" style=\"mso-bidi-font-size:10.5pt;font-family:Arial;color:#434343\">3</span><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">）不可预期的技术问题。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">若因您违反本用户协议致使示例方对您提起法律诉讼，除法律授予示例方的任何其他救济外，示例方有权从您处获得且您同意支付所有合理的律师费及该等诉讼费用。您同意，因对本使用协议的任何违反导致示例方终止您使用本软件的权限，示例方概不对您或任何第三方承担责任。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">十一、知识产权</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本软件的一切著作权、商标权、专利权、商业秘密等知识产权，以及本软件包含的任何文字、图表、音频、视频或软件（包括但不限于软件中包含的图表、动画、音频、视频、界面设计、版面框架、数据和程序、代码、文档）等信息或材料均受著作权法、商标法、专利法或其它法律法规、国际条约的保护，未经相关权利人书面同意，用户不得以任何方式实施、使用或转让该等知识产权、信息或材料。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本协议未授予用户使用示例方任何商标、服务标记、标识、域名和其他显著品牌特征的权利。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">除本协议明确允许的以外，用户不得以任何形式或任何方式对示例方服务部分或全部内容进行修改、出租、租赁、出借、出售、分发、复制、创作衍生品或用于任何商业用途。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">用户在该软件发布的信息不得侵犯任何第三人的知识产权，未经相关权利人之事先书面同意，用户不得以任何方式上传、发布、修改、传播或复制任何受著作权保护的材料、商标或属于其他人的专有信息。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><span style=\"mso-bidi-font-size:\n" +
                    "10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:blue\">您同意授予示例方非排他性、不可转让、免费的权利，示例方可在合理商业使用范围内使用用户在该软件内的所有数据。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">十二、争议解决</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本用户协议及您与示例方的关系适用于中华人民共和国大陆地区法律，您和示例方同意服从示例方所在地法院的司法管辖。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"line-height:18.75pt\"><b><span style=\"font-size:13.5pt;\n" +
                    "mso-ascii-font-family:Arial;mso-hansi-font-family:Arial;mso-bidi-font-family:\n" +
                    "Arial;color:black\">十三、其他</span></b></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本用户协议构成您与示例方之间与您使用本软件相关的整体协议，并在此取代及取消您与示例方之间先前存在的与该等使用相关的任何书面或口头协议或理解。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本协议的任何条款无论因何种原因无效或不具可执行性，其余条款仍有效，对双方具有约束力。</span></p>\n" +
                    "\n" +
                    "<p class=\"MsoNormal\" style=\"text-indent:24.0pt;line-height:18.75pt\"><span style=\"mso-bidi-font-size:10.5pt;mso-ascii-font-family:Arial;mso-hansi-font-family:\n" +
                    "Arial;mso-bidi-font-family:Arial;color:#434343\">本协议最终解释权归示例集团享有。</span></p>\n" +
                    "\n" +
                    "        </div>\n" +
                    "    </div>\n" +
                    "</div>\n" +
                    "</body>\n" +
                    "\n" +
                    "</html>";
            // The page is built entirely from the string above. It references no external
            // stylesheet, script or image, so nothing beyond this string is fetched to show it.
            // The charset is given in the encoding argument as well as in the meta tag, and the
            // base URL and history URL are passed as null.
            mWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    /**
     * Returns the human-readable label the package declares for itself, or null if the package
     * lookup fails. onCreate uses the result as the text it encodes into the privacy address, so
     * whatever this returns decides that query value.
     */
    public static String getAppName(Context context) {
        // The package manager is fetched from the context passed in, so the method works with any
        // context from this app and needs no activity state.
        PackageManager localPackageManager = context.getPackageManager();
        // Only the package lookup is guarded; the resource lookup on the following lines runs
        // inside the same block but is not covered by the single catch clause below.
        try {
            // Looks up this app's own package by the context's package name with flags 0, meaning
            // no optional details are requested; only applicationInfo is needed. labelRes is the
            // resource id of the label, so this path depends on the label being declared as a
            // string resource rather than as literal text.
            int id = localPackageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            // The id is resolved through the context's resources, so the returned label follows
            // the device's current locale when the string resource has translations.
            return context.getResources().getString(id);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package is only logged; execution then falls through to the null return
            // rather than propagating the exception to the caller.
            e.printStackTrace();
        }
        // Reached only after the catch above. Callers receive null rather than an exception; in
        // onCreate that null is passed to the encoding step inside its try block, where any
        // resulting failure is caught and logged, leaving the web view unloaded.
        return null;
    }
}
