// Data and endpoints of the API stand-in: a small school read from school.json, its writes kept in memory while it runs.
package apistandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Every answer is the envelope {flag, msg, data}: flag 0 is success, 1 a refusal whose msg the app
 * shows, 100 an unknown token (the app refreshes it through company/getUserToken and sends the
 * request again), -2 a token or sign that a later log-in of the same user replaced, 20 a disabled
 * account. A request without a token is a guest's; one with a token acts as the token's user.
 * Payment never succeeds here: orders stay unpaid.
 */
final class School {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final int COURSE_ORDER_BASE = 100000;
    private static final int PACKAGE_ORDER_BASE = 200000;

    private final JsonObject data;
    private final JsonObject company;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    /** Token to user id; 0 for a guest's token. */
    private final Map<String, Long> sessions = new HashMap<>();
    /** Tokens that a later log-in of their user replaced. */
    private final Set<String> replacedTokens = new HashSet<>();
    /** SMS uuid to {mobile, code}. */
    private final Map<String, String[]> smsCodes = new HashMap<>();
    /** The messages sent: each mobile number to the last code sent to it, as its phone shows it. */
    static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The socket host that the school's socket path lives on, if one runs. */
    SocketHost sockets;
    private final Random random = new Random();
    private long nextId = 1000000;

    interface Endpoint {
        Object answer(Call call);
    }

    /** Ends a request with a non-zero flag. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int flag;

        Refusal(int flag, String message) {
            super(message);
            this.flag = flag;
        }
    }

    /** One request: its fields, the user its token names (null for a guest) and this server's base URL. */
    final class Call {
        final String path;
        final JsonObject params;
        final String base;
        JsonObject user;

        Call(String path, JsonObject params, String base) {
            this.path = path;
            this.params = params;
            this.base = base;
        }

        String str(String key) {
            JsonElement value = params.get(key);
            if (value == null || value.isJsonNull()) return "";
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        }

        /** The first of the keys that holds a value. */
        String any(String... keys) {
            for (String key : keys) {
                if (!str(key).isEmpty()) return str(key);
            }
            return "";
        }

        long num(String key, long otherwise) {
            try {
                return str(key).isEmpty() ? otherwise : (long) Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }

        double dec(String key) {
            try {
                return str(key).isEmpty() ? 0 : Double.parseDouble(str(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A field sent as an array, a single value or a comma-separated string. */
        List<String> list(String key) {
            List<String> values = new ArrayList<>();
            JsonElement value = params.get(key);
            if (value != null && value.isJsonArray()) {
                for (JsonElement item : value.getAsJsonArray()) values.add(item.getAsString());
            } else {
                for (String item : str(key).split(",")) {
                    if (!item.trim().isEmpty()) values.add(item.trim());
                }
            }
            return values;
        }

        JsonObject user() {
            if (user == null) throw new Refusal(1, "请先登录");
            return user;
        }

        long userId() {
            return user == null ? -1 : id(user);
        }
    }

    private School(JsonObject data) {
        this.data = data;
        this.company = data.getAsJsonObject("company");
        for (JsonObject user : all("users")) {
            for (String key : new String[]{"courses", "packages", "collectCourses", "collectPackages", "signed", "wrongs", "collects", "exercises"}) {
                if (!user.has(key)) user.add(key, new JsonArray());
            }
            if (!user.has("progress")) user.add("progress", new JsonObject());
        }
        registerCompany();
        registerAccount();
        registerCourses();
        registerLessons();
        registerPackages();
        registerQuestions();
        registerQuestionBank();
        registerOrders();
        registerWallet();
        registerNews();
    }

    static School load(File file) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            return new School(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    /** System property "apistandin.data", else stubs/server/school.json under the working directory or above the classes. */
    static File defaultDataFile() {
        String property = System.getProperty("apistandin.data");
        if (property != null) return new File(property);
        File local = new File("stubs/server/school.json");
        if (local.exists()) return local;
        try {
            File dir = new File(School.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                if (new File(dir, "school.json").exists()) return new File(dir, "school.json");
            }
        } catch (Exception ignored) {
        }
        return local;
    }

    /** The answer to one request: a JSON envelope, an HTML page (String) or an uploaded image (byte[]). */
    synchronized Object answer(String path, JsonObject params, String base) {
        if (path.startsWith("upload/")) return uploads.get(path);
        Call call = new Call(path, params, base);
        Endpoint endpoint = endpoints.get(path);
        if (endpoint == null && path.contains("/")) {
            endpoint = endpoints.get(path.substring(0, path.lastIndexOf('/')) + "/*");
        }
        if (endpoint == null) return envelope(1, "接口不存在: " + path);
        try {
            JsonElement token = params.get("token");
            if (token != null && !token.isJsonNull() && !token.getAsString().isEmpty() && !path.equals("company/getUserToken")) {
                String value = token.getAsString();
                if (replacedTokens.contains(value)) return envelope(-2, "您的账号已在其他位置登录，请重新登录");
                Long userId = sessions.get(value);
                if (userId == null) return envelope(100, "登录已过期");
                call.user = find("users", userId);
                if (call.user != null && bool(call.user, "disabled")) return envelope(20, "账号已被禁用");
            } else if (token == null && call.num("userId", -1) > 0) {
                call.user = find("users", call.num("userId", -1));
            }
            Object answer = endpoint.answer(call);
            return answer instanceof JsonElement ? ((JsonElement) answer).deepCopy() : answer;
        } catch (Refusal refusal) {
            return envelope(refusal.flag, refusal.getMessage());
        }
    }

    private void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    // ---- company, settings and pages ----

    private void registerCompany() {
        on("company/getCurrtCompany", c -> {
            String domain = c.any("domain").replaceAll(":\\d+$", "").toLowerCase();
            boolean known = false;
            for (JsonElement item : company.getAsJsonArray("domains")) known |= item.getAsString().equals(domain);
            if (!known) throw new Refusal(1, "没有找到该网校，请检查网校地址");
            return ok(mechanism(c.str("schoolSuffix")));
        });
        on("company/getCurrtCompanyById", c -> {
            if (c.num("companyId", id(company)) != id(company)) throw new Refusal(1, "没有找到该网校");
            return ok(mechanism(c.str("schoolSuffix")));
        });
        on("company/getUserToken", c -> {
            long userId = c.num("userId", -1);
            if (userId <= 0) return ok(newSession(0));
            JsonObject user = find("users", userId);
            if (user == null) throw new Refusal(1, "用户不存在");
            if (bool(user, "disabled")) throw new Refusal(20, "账号已被禁用");
            if (!c.str("sign").equals(str(user, "sign"))) throw new Refusal(-2, "您的账号已在其他位置登录，请重新登录");
            return ok(newSession(userId));
        });
        on("company/loadMenuBar", c -> {
            JsonObject style = company.getAsJsonObject("templateStyle").deepCopy();
            JsonObject own = company.getAsJsonObject("templatesByDomain").getAsJsonObject(c.str("domain").replaceAll(":\\d+$", "").toLowerCase());
            if (own != null) own.entrySet().forEach(entry -> style.add(entry.getKey(), entry.getValue()));
            return ok(style);
        });
        on("company/welcome", c -> ok(company.get("welcome")));
        on("company/querySysConfigService", c -> ok(company.get("sysConfig")));
        on("company/contact/config", c -> ok(company.get("contacts")));
        on("company/getStatusByFunctionCode", c -> {
            JsonElement status = company.getAsJsonObject("functions").get(c.str("code"));
            int flag = status == null ? 0 : status.getAsInt();
            return with(envelope(flag, ""), "data", new JsonPrimitive(flag));
        });
        on("company/marquee", c -> {
            JsonObject marquee = company.getAsJsonObject("marquee").deepCopy();
            String name = c.user == null ? "游客" : str(c.user, "name").isEmpty() ? str(c.user, "username") : str(c.user, "name");
            marquee.addProperty("content", str(marquee, "content").replace("{name}", name));
            return ok(marquee);
        });
        on("company/indexNew", this::home);
        on("system/queryConfigItem", c -> ok(data.get("courseItems")));
        on("company/queryCourseItem", c -> ok(data.get("courseItems")));
        on("system/queryRecentlive", c -> page(lessonsOf(c.user, null).stream()
                .filter(lesson -> status(lesson) != 2).collect(Collectors.toList()), c));
        on("shenhai/checkInfoComplete", c -> {
            JsonObject user = c.user();
            boolean complete = !str(user, "name").isEmpty() && !str(user, "mobile").isEmpty();
            return complete ? envelope(1, "") : envelope(0, "请先完善您的姓名和手机号");
        });
        on("user/queryIdentityType", c -> ok(company.get("identityTypes")));
        on("user/registerAgreement", c -> str(company, "registerAgreement"));
        on("html/registerAgreement", c -> str(company, "registerAgreement"));
        on("usersIntegral/toItegralDesc", c -> str(company, "integralDesc"));
        on("privacy", c -> "<html><body><h3>用户隐私协议</h3><p>" + c.str("appName") + " 仅在提供学习服务所需的范围内使用您的信息。</p></body></html>");
        on("interfaces/getVideoDetail", c -> {
            JsonObject item = c.str("type").equals("package") ? find("packages", c.num("id", 0)) : find("courses", c.num("id", 0));
            return "<html><body>" + (item == null ? "" : "<h3>" + str(item, "name") + "</h3><p>" + str(item, item.has("detailDesc") ? "detailDesc" : "description") + "</p>") + "</body></html>";
        });
        on("v1/sys/programs/type/200/max", c -> with(with(new JsonObject(), "code", new JsonPrimitive(0)), "data", company.get("update")));
        on("api/getdomain", c -> ok(obj("domain", (sockets != null ? sockets.address() : c.base) + str(company, "socketPath"))));
        on("video/interactions/*", c -> {
            JsonObject all = data.getAsJsonObject("videoInteractions");
            String videoId = c.path.substring(c.path.lastIndexOf('/') + 1);
            return ok(all.has(videoId) ? all.get(videoId) : obj("questions", new JsonArray(), "exercises", new JsonArray()));
        });
    }

    private JsonObject mechanism(String suffix) {
        JsonObject result = new JsonObject();
        result.add("company", obj("id", id(company), "companyNameShort", str(company, "companyNameShort")));
        long schoolId = 0;
        JsonArray schools = new JsonArray();
        for (JsonElement element : company.getAsJsonArray("schools")) {
            JsonObject school = element.getAsJsonObject();
            schools.add(obj("id", id(school), "schoolName", str(school, "schoolName")));
            if (!suffix.isEmpty() && suffix.equals(str(school, "suffix"))) schoolId = id(school);
            if (id(school) == company.get("defaultSchoolId").getAsLong()) {
                result.add("defaultSchool", obj("id", id(school), "schoolName", str(school, "schoolName")));
            }
        }
        result.addProperty("schoolId", schoolId);
        result.add("school", schools);
        return result;
    }

    private Object home(Call c) {
        JsonObject home = company.getAsJsonObject("home");
        JsonObject page = new JsonObject();
        page.add("sequences", home.get("sequences"));
        page.add("alias", home.get("alias"));
        page.add("cycle", home.get("cycle"));
        List<JsonObject> courses = all("courses");
        page.add("recomCourse", courseBeans(courses.stream().filter(course -> integer(course, "recommendFlag") == 1), c.user));
        page.add("hotCourse", courseBeans(courses.stream().sorted(Comparator.comparingLong(course -> -integer(course, "buyNums"))).limit(4), c.user));
        page.add("vipCourse", courseBeans(courses.stream().filter(course -> integer(course, "memberFlag") == 1), c.user));
        page.add("course", courseBeans(courses.stream(), c.user));
        JsonArray modules = new JsonArray();
        for (JsonElement element : home.getAsJsonArray("modules")) {
            JsonObject module = primitives(element.getAsJsonObject());
            JsonArray items = new JsonArray();
            for (JsonObject item : all("courseItems")) {
                if (integer(item, "parentId") == integer(module, "itemOneId")) items.add(obj("id", id(item), "itemName", str(item, "itemName")));
            }
            module.add("items", items);
            Set<Long> ids = longs(element.getAsJsonObject(), "courseIds");
            module.add("courses", courseBeans(courses.stream().filter(course -> ids.contains(id(course))), c.user));
            modules.add(module);
        }
        page.add("courseModuleList", modules);
        page.add("newsList", toArray(all("news").stream().filter(news -> integer(news, "recommendFlag") == 1).map(this::newsBean)));
        page.add("questions", toArray(all("questions").stream().limit(3).map(this::questionBean)));
        page.add("tikuList", toArray(all("tiku").stream().map(tiku -> tikuBean(tiku, c.user))));
        page.add("openCourse", toArray(all("openCourses").stream()
                .map(open -> with(openCourseBean(open, c.user), "playStatus", new JsonPrimitive(homePlayStatus(open))))));
        page.add("itemList", toArray(all("courseItems").stream().filter(item -> integer(item, "parentId") == 0).map(School::primitives)));
        page.add("recomClassPackage", toArray(all("packages").stream()
                .filter(item -> integer(item, "recommendFlag") == 1).map(item -> homePackageBean(item, c.user))));
        page.add("teachers", toArray(all("teachers").stream().map(teacher -> obj("id", id(teacher), "name", str(teacher, "name")))));
        return ok(page);
    }

    // ---- account ----

    private void registerAccount() {
        on("user/registerConfig", c -> ok(company.get("registerConfig")));
        on("user/sendSms", c -> {
            String mobile = c.str("mobile");
            if (!mobile.matches("1\\d{10}")) throw new Refusal(1, "请输入正确的手机号");
            boolean exists = userBy("mobile", mobile) != null;
            if (c.str("type").equals("findPwd") && !exists) throw new Refusal(1, "该手机号未注册");
            if (c.str("type").equals("regist") && exists) throw new Refusal(1, "该手机号已注册");
            // No text message is sent here. The code is only kept under the uuid for checkSms,
            // stored in sentCodes for ApiServer.lastCodeSentTo and returned as data.smsCode,
            // whereas a real SMS send delivers it to the phone.
            String code = String.format("%06d", random.nextInt(1000000));
            String uuid = Long.toHexString(random.nextLong());
            smsCodes.put(uuid, new String[]{mobile, code});
            sentCodes.put(mobile, code);
            return ok(obj("smsCode", code, "uuid", uuid));
        });
        on("user/checkUserNameAndMobile", c -> {
            boolean mobileExists = !c.str("mobile").isEmpty() && userBy("mobile", c.str("mobile")) != null;
            String username = c.any("username", "userName");
            boolean nameExists = !username.isEmpty() && userBy("username", username) != null;
            String message = mobileExists ? "该手机号已注册" : nameExists ? "该用户名已存在" : "";
            return ok(obj("msg", message, "mobileExist", mobileExists ? 1 : 0, "userNameExist", nameExists ? 1 : 0));
        });
        on("user/register", c -> {
            String mobile = c.str("mobile");
            checkSms(c, mobile);
            String username = c.any("username", "userName");
            if (userBy("mobile", mobile) != null) throw new Refusal(1, "该手机号已注册");
            if (!username.isEmpty() && userBy("username", username) != null) throw new Refusal(1, "该用户名已存在");
            if (c.any("password", "passWord", "pwd").length() < 6) throw new Refusal(1, "密码不能少于6位");
            JsonObject user = obj("id", nextId++, "stuId", nextId++, "username", username.isEmpty() ? mobile : username,
                    "password", c.any("password", "passWord", "pwd"), "mobile", mobile, "name", "", "nickName", username.isEmpty() ? mobile : username,
                    "email", "", "headPicMax", "", "userSign", "", "identityTypeCode", "", "identityId", "", "hkAddress", "",
                    "integralRemaining", 0, "recharge", 0, "memberId", 0);
            for (String key : new String[]{"courses", "packages", "collectCourses", "collectPackages", "signed", "wrongs", "collects", "exercises"}) {
                user.add(key, new JsonArray());
            }
            user.add("progress", new JsonObject());
            data.getAsJsonArray("users").add(user);
            return logIn(user);
        });
        Endpoint login = c -> {
            JsonObject user;
            if (!c.str("smsCode").isEmpty() && c.any("password", "passWord", "pwd").isEmpty()) {
                checkSms(c, c.str("mobile"));
                user = userBy("mobile", c.str("mobile"));
                if (user == null) throw new Refusal(1, "该手机号未注册");
            } else {
                String account = c.any("username", "userName", "account", "loginName", "mobile");
                user = userBy("username", account);
                if (user == null) user = userBy("mobile", account);
                if (user == null || !str(user, "password").equals(c.any("password", "passWord", "pwd"))) {
                    throw new Refusal(1, "用户名或密码错误");
                }
            }
            if (bool(user, "disabled")) throw new Refusal(1, "账号已被禁用");
            if (sockets != null) sockets.loggedIn(id(user), c.str("uuid"));
            return logIn(user);
        };
        on("user/login", login);
        on("user/login/internal", login);
        on("user/getCurrentUser", c -> ok(userInfo(c.user())));
        on("user/modifyUser", c -> {
            JsonObject user = c.user();
            Map<String, String> keys = new LinkedHashMap<>();
            for (String key : new String[]{"nickName", "userSign", "email", "name", "identityTypeCode", "identityId", "sex"}) keys.put(key, key);
            keys.put("address_detail", "hkAddress");
            keys.put("hkAddress", "hkAddress");
            if (c.num("bindUser", 0) == 1) {
                String username = c.str("username");
                JsonObject other = userBy("username", username);
                if (username.isEmpty() || other != null && other != user) throw new Refusal(1, "该用户名已存在");
                user.addProperty("username", username);
            }
            if (c.params.has("mobile")) {
                JsonObject other = userBy("mobile", c.str("mobile"));
                if (other != null && other != user) throw new Refusal(1, "该手机号已被其他账号绑定");
                keys.put("mobile", "mobile");
            }
            for (Map.Entry<String, String> key : keys.entrySet()) {
                if (c.params.has(key.getKey())) user.addProperty(key.getValue(), c.str(key.getKey()));
            }
            return ok(userInfo(user));
        });
        on("user/modifyUserHeadPic", c -> {
            JsonObject user = c.user();
            String image = c.str("imageStream");
            try {
                image = URLDecoder.decode(image.substring(image.indexOf(',') + 1), "UTF-8");
                String name = "upload/head-" + id(user) + "-" + nextId++ + ".jpg";
                uploads.put(name, Base64.getMimeDecoder().decode(image));
                user.addProperty("headPicMax", c.base + "/" + name);
            } catch (IOException | IllegalArgumentException e) {
                throw new Refusal(1, "图片格式不正确");
            }
            return ok(obj("headPicMax", str(user, "headPicMax")));
        });
        on("user/changePwd", c -> {
            String password = c.any("newPassword", "newPwd", "password", "passWord", "pwd");
            if (password.length() < 6) throw new Refusal(1, "密码不能少于6位");
            JsonObject user;
            if (!c.str("smsCode").isEmpty()) {
                checkSms(c, c.str("mobile"));
                user = userBy("mobile", c.str("mobile"));
                if (user == null) throw new Refusal(1, "该手机号未注册");
            } else {
                user = c.user();
                if (!str(user, "password").equals(c.any("oldPassword", "oldPwd"))) throw new Refusal(1, "原密码错误");
            }
            user.addProperty("password", password);
            return ok(null);
        });
        on("user/bindMobile", c -> {
            JsonObject user = c.user();
            checkSms(c, c.str("mobile"));
            JsonObject other = userBy("mobile", c.str("mobile"));
            if (other != null && other != user) throw new Refusal(1, "该手机号已被其他账号绑定");
            user.addProperty("mobile", c.str("mobile"));
            return ok(null);
        });
        on("user/validatePerfectUserInfoByProtocol", c -> {
            JsonObject user = c.user();
            boolean missing = str(user, "name").isEmpty() || str(user, "mobile").isEmpty();
            return ok(obj("isPerfect", missing, "perfectInfo", missing ? "签署协议前请先完善姓名和手机号" : "", "perfectType", "0"));
        });
        on("user/wechat/config", c -> {
            JsonObject user = c.user();
            JsonObject wechat = company.getAsJsonObject("wechat");
            return ok(obj("appId", str(wechat, "appId"), "openSwitch", bool(wechat, "openSwitch"),
                    "binding", user.has("wechatNickname"), "userNickname", str(user, "wechatNickname")));
        });
        on("user/wechat/binding", c -> {
            JsonObject user = c.user();
            if (c.str("code").isEmpty()) throw new Refusal(1, "微信授权失败");
            // The code is never exchanged with WeChat. The nickname is built from the code's hash
            // modulo 1000, whereas WeChat's sign-in flow trades such a code for the user's account
            // data.
            user.addProperty("wechatNickname", "微信用户" + c.str("code").hashCode() % 1000);
            return ok(str(user, "wechatNickname"));
        });
        on("user/wechat/unbinding", c -> {
            if (c.user().remove("wechatNickname") == null) throw new Refusal(1, "尚未绑定微信");
            return ok(null);
        });
        on("user/getStudentReadSum", c -> {
            List<JsonObject> mine = mine("messages", c.user());
            long read = mine.stream().filter(message -> integer(message, "readFlag") == 1).count();
            return ok(obj("total", mine.size(), "read", read, "unRead", mine.size() - read));
        });
        Endpoint messages = c -> {
            long type = c.num("searchType", 0);
            return page(mine("messages", c.user()).stream()
                    .filter(message -> type == 0 || type == 1 && integer(message, "readFlag") == 1 || type == 2 && integer(message, "readFlag") == 0)
                    .sorted(Comparator.comparing((JsonObject message) -> str(message, "createTime")).reversed())
                    .map(School::primitives).collect(Collectors.toList()), c);
        };
        on("user/getStudentMessage", messages);
        on("user/queryMyMessage", messages);
        on("user/readMessage", c -> {
            mineById("messages", c.user(), c.num("id", 0)).addProperty("readFlag", 1);
            return ok(null);
        });
        on("user/delMessage", c -> {
            data.getAsJsonArray("messages").remove(mineById("messages", c.user(), c.num("id", 0)));
            return ok(null);
        });
        on("user/queryMyCourse", c -> page(all("courses").stream().filter(course -> owns(c.user(), course))
                .map(course -> courseBean(course, c.user)).collect(Collectors.toList()), c));
        on("user/queryMyCollection", c -> {
            Set<Long> ids = longs(c.user(), "collectCourses");
            return page(all("courses").stream().filter(course -> ids.contains(id(course)))
                    .map(course -> courseBean(course, c.user)).collect(Collectors.toList()), c);
        });
    }

    private void checkSms(Call c, String mobile) {
        String[] sent = smsCodes.get(c.str("uuid"));
        if (sent == null || !sent[0].equals(mobile) || !sent[1].equals(c.str("smsCode"))) {
            throw new Refusal(1, "验证码错误");
        }
        smsCodes.remove(c.str("uuid"));
    }

    /** Hands out a new token and sign; the user's earlier tokens are replaced (flag -2 from then on). */
    private JsonObject logIn(JsonObject user) {
        for (Map.Entry<String, Long> session : new ArrayList<>(sessions.entrySet())) {
            if (session.getValue() == id(user)) {
                sessions.remove(session.getKey());
                replacedTokens.add(session.getKey());
            }
        }
        user.addProperty("sign", Long.toHexString(random.nextLong()));
        JsonObject info = userInfo(user);
        info.addProperty("token", newSession(id(user)));
        for (Map.Entry<String, JsonElement> account : company.getAsJsonObject("videoAccounts").entrySet()) info.add(account.getKey(), account.getValue());
        return ok(info);
    }

    private String newSession(long userId) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(token, userId);
        return token;
    }

    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"id", "stuId", "username", "name", "nickName", "mobile", "email", "headPicMax", "userSign",
                "identityTypeCode", "identityId", "hkAddress", "integralRemaining", "recharge", "memberId", "sign"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        info.addProperty("userId", id(user));
        JsonObject level = vipLevel(user);
        boolean vip = level != null && !day(str(user, "vipEndDate")).isEmpty() && LocalDate.parse(day(str(user, "vipEndDate"))).compareTo(LocalDate.now()) >= 0;
        info.addProperty("memberLevel", level == null ? "" : str(level, "vipName"));
        info.addProperty("userVipConfigIco", level == null ? "" : str(level, "ico"));
        info.addProperty("memberStatus", vip ? 1 : 0);
        info.addProperty("vipIsOverdue", level != null && !vip ? "1" : "0");
        info.addProperty("policyStatus", 0);
        info.addProperty("policyMsg", "");
        return info;
    }

    private JsonObject vipLevel(JsonObject user) {
        if (user == null) return null;
        for (JsonElement level : company.getAsJsonObject("vip").getAsJsonArray("levels")) {
            if (id(level.getAsJsonObject()) == integer(user, "memberId")) return level.getAsJsonObject();
        }
        return null;
    }

    private boolean isVip(JsonObject user) {
        return user != null && vipLevel(user) != null && userInfo(user).get("memberStatus").getAsInt() == 1;
    }

    // ---- courses ----

    private void registerCourses() {
        on("course/queryCourseNew", c -> {
            String keyword = c.str("name");
            long one = c.num("itemOneId", -1);
            long second = c.num("itemSecondId", -1);
            Predicate<JsonObject> match = course -> str(course, "name").contains(keyword)
                    && (one < 0 || integer(course, "itemOneId") == one) && (second < 0 || integer(course, "itemSecondId") == second);
            for (String flag : new String[]{"liveFlag", "videoFlag", "faceFlag", "meetFlag", "memberFlag", "remoteFlag"}) {
                if (c.num(flag, 0) == 1) match = match.and(course -> integer(course, flag) == 1);
            }
            if (c.num("mixedFlag", 0) == 1) {
                match = match.and(course -> integer(course, "liveFlag") + integer(course, "videoFlag") + integer(course, "faceFlag") > 1);
            }
            Comparator<JsonObject> order;
            long sort = c.num("cusorder", 1);
            if (sort == 2) order = Comparator.comparingDouble(course -> number(course, "realPrice"));
            else if (sort == 3) order = Comparator.comparingDouble(course -> -number(course, "realPrice"));
            else if (sort == 4) order = Comparator.comparingLong(course -> -integer(course, "buyNums"));
            else order = Comparator.comparingLong(course -> -integer(course, "recommendFlag"));
            List<JsonObject> found = all("courses").stream().filter(match).sorted(order.thenComparingLong(School::id)).collect(Collectors.toList());
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject course : found) {
                JsonObject bean = courseBean(course, c.user);
                bean.addProperty("totalRecords", found.size());
                beans.add(bean);
            }
            return page(beans, c);
        });
        on("course/queryCourseDetail", c -> ok(courseBean(course(c.num("classTypeId", 0)), c.user)));
        on("course/queryCourseVideoListNew", c -> {
            JsonObject course = course(c.num("classTypeId", 0));
            JsonArray chapters = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("chapters")) {
                JsonObject chapter = primitives(element.getAsJsonObject());
                JsonArray lectures = new JsonArray();
                for (JsonElement lecture : element.getAsJsonObject().getAsJsonArray("lectures")) {
                    JsonObject bean = lectureBean(lecture.getAsJsonObject(), chapter, c.user);
                    bean.addProperty("sort", lectures.size() + 1);
                    lectures.add(bean);
                }
                chapter.add("lectures", lectures);
                chapter.addProperty("groupNewId", id(chapter));
                chapters.add(chapter);
            }
            JsonObject answer = ok(chapters);
            answer.add("bjy", liveParams("bjy", "VOD-" + id(course), c.user).get("bjy"));
            answer.addProperty("imgHost", c.base);
            answer.addProperty("needHideChapterName", "0");
            answer.addProperty("tipMsg", owns(c.user, course) ? "" : "购买后可观看全部课时");
            return answer;
        });
        on("course/getClassModulesByClassId", c -> {
            Map<Long, JsonObject> modules = new TreeMap<>();
            for (JsonElement chapter : course(c.num("classTypeId", 0)).getAsJsonArray("chapters")) {
                long moduleId = integer(chapter.getAsJsonObject(), "moduleId");
                modules.putIfAbsent(moduleId, obj("moduleId", moduleId, "moduleName", str(chapter.getAsJsonObject(), "chapterName")));
            }
            return ok(toArray(modules.values().stream()));
        });
        on("course/getClassModuleLessonsBymid", c -> {
            JsonArray chapters = new JsonArray();
            for (JsonElement chapter : course(c.num("classTypeId", 0)).getAsJsonArray("chapters")) {
                if (integer(chapter.getAsJsonObject(), "moduleId") == c.num("moduleId", 0)) chapters.add(chapter);
            }
            return ok(chapters);
        });
        on("course/checkVideoPermission", c -> {
            JsonObject course = course(c.num("classTypeId", 0));
            JsonObject lecture = lecture(course, c.num("lectureId", 0));
            String reason = lecture == null ? "课时不存在" : integer(lecture, "freeFlag") == 1 ? "" : c.user == null ? "请先登录"
                    : !owns(c.user, course) ? "请先购买课程" : outDated(course) ? "课程已过期" : "";
            return ok(obj("flag", reason.isEmpty() ? 0 : 1, "reason", reason));
        });
        on("course/checkVideoPlayAndCourseTest", c -> {
            JsonObject lecture = null;
            for (JsonObject course : all("courses")) {
                if (lecture == null) lecture = lecture(course, c.num("id", 0));
            }
            if (lecture == null) throw new Refusal(1, "课时不存在");
            JsonObject answer = obj("allowContinue", true, "lectureId", id(lecture), "lectureName", str(lecture, "lectureName"));
            if (lecture.has("testDetail")) answer.add("testDetail", lecture.get("testDetail"));
            return ok(answer);
        });
        on("course/playVideo", c -> {
            for (JsonObject course : all("courses")) {
                JsonObject lecture = lecture(course, c.num("lectureId", c.num("id", 0)));
                if (lecture != null) return ok(obj("videoUrl", videoPath(lecture), "storageType", str(lecture, "storageType")));
            }
            throw new Refusal(1, "课时不存在");
        });
        on("course/getCourseVideoPath", c -> {
            long fileId = c.num("fileId", 0);
            for (JsonObject course : all("courses")) {
                for (JsonObject material : list(course, "materials")) {
                    if (integer(material, "fileId") == fileId) return ok(obj("filePath", "/file/" + fileId + str(material, "format")));
                }
                for (JsonObject chapter : list(course, "chapters")) {
                    for (JsonObject lecture : list(chapter, "lectures")) {
                        if (integer(lecture, "fileId") == fileId) {
                            return ok(obj("filePath", "/file/" + fileId + (str(lecture, "fileType").equals("audio") ? ".mp3" : ".pdf")));
                        }
                    }
                }
            }
            throw new Refusal(1, "文件不存在");
        });
        on("course/validateCourseValidity", c -> {
            JsonObject course = course(c.num("courseId", 0));
            if (!owns(c.user(), course)) throw new Refusal(1, "您还未购买该课程");
            JsonArray lessons = new JsonArray();
            for (String lessonId : c.list("lessonIds")) lessons.add(obj("lessonId", Long.parseLong(lessonId)));
            return ok(obj("courseId", id(course), "courseStatus", outDated(course) ? 1 : 0, "lessons", lessons,
                    "videoStudySet", company.get("videoStudySet")));
        });
        on("course/submitStudyProgress", c -> {
            JsonObject course = course(c.num("classTypeId", 0));
            if (lecture(course, c.num("lectureId", 0)) == null) throw new Refusal(1, "课时不存在");
            JsonObject progress = c.user().getAsJsonObject("progress");
            JsonObject old = progress.getAsJsonObject(c.str("lectureId"));
            long length = Math.max(c.num("studyLength", 0), old == null ? 0 : integer(old, "studyLength"));
            progress.add(c.str("lectureId"), obj("studyLength", length, "totalMills", c.num("totalMills", 0), "time", now()));
            return ok(null);
        });
        on("course/collectionCourse", c -> {
            JsonObject course = courseBy("comId", c.num("comId", 0));
            addId(c.user(), "collectCourses", id(course));
            return ok(null);
        });
        on("course/unCollectionCourse", c -> {
            for (String comId : c.list("comId")) removeId(c.user(), "collectCourses", id(courseBy("comId", Long.parseLong(comId))));
            return ok(null);
        });
        on("course/getClassResource", c -> {
            long lessonId = c.num("lessonId", -1);
            return page(list(course(c.num("classTypeId", 0)), "materials").stream()
                    .filter(material -> lessonId < 0 || integer(material, "lessonId") == lessonId).collect(Collectors.toList()), c);
        });
        on("course/getLessonDataById", c -> {
            long lessonId = c.num("lessonId", 0);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject course : all("courses")) {
                for (JsonObject material : list(course, "materials")) {
                    if (integer(material, "lessonId") == lessonId) found.add(material);
                }
            }
            return page(found, c);
        });
        on("course/getZskeywords", c -> ok(company.get("keywords")));
        on("course/getCourseComments", c -> {
            long teacherId = c.num("teacherId", 0);
            boolean mine = c.num("myCommentFlag", 0) == 1;
            return page(all("comments").stream()
                    .filter(comment -> integer(comment, "classTypeId") == c.num("classTypeId", 0))
                    .filter(comment -> teacherId <= 0 || integer(comment, "teacherId") == teacherId)
                    .filter(comment -> !mine || integer(comment, "userId") == c.userId())
                    .sorted(Comparator.comparing((JsonObject comment) -> str(comment, "createTime")).reversed())
                    .map(this::commentBean).collect(Collectors.toList()), c);
        });
        on("course/getCourseCommentDimension", c -> ok(company.get("commentDimensions")));
        on("course/addOrUpadteCourseComment", c -> {
            JsonObject course = course(c.num("classTypeId", 0));
            if (!owns(c.user(), course)) throw new Refusal(1, "购买课程后才能评价");
            if (c.str("comment").trim().isEmpty()) throw new Refusal(1, "请输入评价内容");
            JsonObject comment = c.num("commentId", 0) > 0 ? mineById("comments", c.user, c.num("commentId", 0)) : null;
            if (comment == null) {
                comment = obj("id", nextId++, "classTypeId", id(course), "userId", c.userId());
                data.getAsJsonArray("comments").add(comment);
            }
            comment.addProperty("teacherId", c.num("teacherId", longs(course, "teacherIds").stream().findFirst().orElse(0L)));
            comment.addProperty("content", c.str("comment"));
            comment.addProperty("score", c.dec("avgscore"));
            comment.addProperty("hideUser", c.num("hideUser", 0));
            comment.addProperty("detail", c.str("commentDetailStr"));
            comment.addProperty("createTime", now());
            return ok(null);
        });
        on("course/protocol/check", c -> {
            JsonObject product = product(c.user(), c.num("orderId", 0));
            JsonObject protocol = company.getAsJsonObject("protocol");
            boolean none = integer(product, "protocolId") == 0;
            boolean signed = none || signedFor(c.user, product) != null;
            boolean isPackage = product.has("courseIds");
            return ok(obj("protocolId", none ? 0 : integer(product, "protocolId"), "protocolTitle", str(protocol, "protocolTitle"),
                    "signFlag", none ? 2 : signed ? 1 : 0, "protocolType", integer(protocol, "protocolType"), "productId", id(product),
                    "productType", isPackage ? 2 : 1, "useTime", integer(protocol, "useTime")));
        });
        on("course/protocol/content/signed", c -> {
            c.user();
            return ok(protocolEntity(null));
        });
        on("course/protocol/content/unsign", c -> {
            product(c.user(), c.num("orderId", 0));
            return ok(protocolEntity(c.base + "/html/signProtocol?token=" + c.str("token") + "&orderId=" + c.num("orderId", 0)
                    + "&signPrice=" + c.str("signPrice")));
        });
        on("course/insertProtocol", c -> {
            sign(c.user(), c.num("protocolId", 0), c.num("productId", 0), c.str("productType"), c.str("signPrice"));
            return ok(null);
        });
        // the sign link of the school's HTML protocol: signs for the page's reader, then leads the page on to signSuccess
        on("html/signProtocol", c -> {
            JsonObject product = product(c.user(), c.num("orderId", 0));
            sign(c.user, integer(product, "protocolId"), id(product), product.has("courseIds") ? "classPackage" : "course", c.str("signPrice"));
            return "<meta http-equiv=\"refresh\" content=\"0; url=" + c.base + "/appApi/course/signSuccess\">";
        });
        on("payOrder/validateSignPrice", c -> {
            JsonObject signed = signedFor(c.user(), product(c.user, c.num("orderId", 0)));
            boolean reSign = signed != null && !str(signed, "signPrice").isEmpty() && Double.parseDouble(str(signed, "signPrice")) != c.dec("payPrice");
            return ok(obj("reSign", reSign));
        });
    }

    private JsonObject courseBean(JsonObject course, JsonObject user) {
        JsonObject bean = primitives(course);
        long id = id(course);
        bean.addProperty("classTypeId", id);
        bean.addProperty("coverUrl", str(course, "cover"));
        bean.addProperty("currentPrice", number(course, "realPrice"));
        bean.addProperty("beginDate", day(str(course, "beginDate")));
        bean.addProperty("endDate", day(str(course, "endDate")));
        bean.addProperty("yxq", day(str(course, "beginDate")) + " 至 " + day(str(course, "endDate")));
        bean.addProperty("is_vali_day", 0);
        bean.addProperty("isOutDate", outDated(course) ? 1 : 0);
        boolean owns = owns(user, course);
        bean.addProperty("buyFlag", owns ? 1 : 0);
        if (integer(course, "meetFlag") == 1) {
            bean.addProperty("meet_lessonPlan", all("meetBookings").stream().filter(booking -> user != null
                    && integer(booking, "userId") == id(user) && integer(booking, "classTypeId") == id).count());
        }
        bean.addProperty("collectFlag", user != null && longs(user, "collectCourses").contains(id) ? 1 : 0);
        bean.addProperty("orderId", owns ? COURSE_ORDER_BASE + id : 0);
        bean.addProperty("isAgreeProtocol", integer(course, "protocolId") > 0 ? 1 : 0);
        JsonArray teachers = new JsonArray();
        for (long teacherId : longs(course, "teacherIds")) {
            JsonObject teacher = find("teachers", teacherId);
            teachers.add(obj("name", str(teacher, "name"), "headPic", str(teacher, "headPic")));
        }
        bean.add("relatedTeachers", teachers);
        bean.addProperty("teacherId", longs(course, "teacherIds").stream().findFirst().orElse(0L));
        int lectures = 0;
        int studied = 0;
        for (JsonObject chapter : list(course, "chapters")) {
            for (JsonObject lecture : list(chapter, "lectures")) {
                lectures++;
                if (user != null && user.getAsJsonObject("progress").has(String.valueOf(id(lecture)))) studied++;
            }
        }
        bean.addProperty("countLesson", lectures + list(course, "lessons").size());
        bean.addProperty("courseNumNew", lectures == 0 ? 0 : studied * 100.0 / lectures);
        bean.addProperty("ctLearnCount", String.valueOf(studied));
        bean.addProperty("studyCountPercent", str(company, "studyCountPercent"));
        bean.addProperty("studyFinishPercent", str(company, "studyFinishPercent"));
        bean.addProperty("stuAuth", 1);
        bean.addProperty("test_listen_auth", "ALL_USERS");
        bean.addProperty("user_see_auth", "ALL_USERS");
        bean.addProperty("userIsVip", isVip(user) ? 1 : 0);
        JsonArray discounts = new JsonArray();
        if (integer(course, "memberFlag") == 1) {
            for (JsonElement level : company.getAsJsonObject("vip").getAsJsonArray("levels")) {
                JsonObject vip = level.getAsJsonObject();
                discounts.add(obj("memberLevel", str(vip, "vipName"), "ico", str(vip, "ico"), "memberDiscount", number(vip, "discount"), "openWay", integer(vip, "openWay")));
            }
        }
        bean.add("classTypeMemberDiscounts", discounts);
        JsonObject one = find("courseItems", integer(course, "itemOneId"));
        JsonObject second = find("courseItems", integer(course, "itemSecondId"));
        bean.addProperty("itemOneName", one == null ? "" : str(one, "itemName"));
        bean.addProperty("itemSecondName", second == null ? "" : str(second, "itemName"));
        bean.addProperty("liveDirectoryName", "直播目录");
        bean.addProperty("videoDirectoryName", "视频目录");
        return bean;
    }

    private JsonArray courseBeans(java.util.stream.Stream<JsonObject> courses, JsonObject user) {
        return toArray(courses.map(course -> courseBean(course, user)));
    }

    private JsonObject lectureBean(JsonObject lecture, JsonObject chapter, JsonObject user) {
        JsonObject bean = primitives(lecture);
        if (lecture.has("testDetail")) bean.add("testDetail", lecture.get("testDetail"));
        JsonObject progress = user == null ? null : user.getAsJsonObject("progress").getAsJsonObject(String.valueOf(id(lecture)));
        long length = progress == null ? 0 : integer(progress, "studyLength");
        long total = progress == null ? 0 : integer(progress, "totalMills");
        long percent = total <= 0 ? 0 : Math.min(100, length * 100 / total);
        bean.addProperty("studyStatus", progress == null ? 0 : percent >= integer(company, "studyFinishPercent") ? 3 : percent >= integer(company, "studyCountPercent") ? 2 : 1);
        bean.addProperty("videoLeanPercent", String.format("%.2f", (double) percent));
        bean.addProperty("studyLength", length / 1000);
        bean.addProperty("lastStudy", progress != null && lastStudied(user) == id(lecture) ? 1 : 0);
        bean.addProperty("moduleId", integer(chapter, "moduleId"));
        if (!bean.has("bitrate")) bean.addProperty("bitrate", 1);
        bean.addProperty("passFlag", 1);
        bean.addProperty("allowContinue", 1);
        bean.addProperty("privateDomain", "");
        bean.addProperty("bjyToken", str(lecture, "storageType").equals("bjy") ? "bjy-vod-" + id(lecture) : "");
        bean.addProperty("companyId", id(company));
        return bean;
    }

    private long lastStudied(JsonObject user) {
        String last = "";
        long lectureId = 0;
        for (Map.Entry<String, JsonElement> entry : user.getAsJsonObject("progress").entrySet()) {
            String time = str(entry.getValue().getAsJsonObject(), "time");
            if (time.compareTo(last) > 0) {
                last = time;
                lectureId = Long.parseLong(entry.getKey());
            }
        }
        return lectureId;
    }

    private static String videoPath(JsonObject lecture) {
        return str(lecture, "storageType").equals("blvs") ? "/video/polyv/" + str(lecture, "webVideoId")
                : "/video/cc/" + (str(lecture, "videoCcId").isEmpty() ? str(lecture, "webVideoId") : str(lecture, "videoCcId"));
    }

    private JsonObject commentBean(JsonObject comment) {
        JsonObject user = find("users", integer(comment, "userId"));
        boolean hidden = integer(comment, "hideUser") == 1 || user == null;
        return obj("id", id(comment), "userName", hidden ? "匿名用户" : str(user, "nickName"), "headPic", hidden ? "" : str(user, "headPicMax"),
                "content", str(comment, "content"), "score", number(comment, "score"), "createTime", str(comment, "createTime"));
    }

    String socketPath() {
        return str(company, "socketPath");
    }

    /** An HTML protocol comes whole in protocolUrl, as the page shows it; one still to sign ends with the link that signs it. */
    private JsonObject protocolEntity(String signLink) {
        JsonObject protocol = company.getAsJsonObject("protocol");
        String page = "<h3>" + str(protocol, "protocolTitle") + "</h3>" + str(protocol, "protocolContent")
                + (signLink != null ? "<p><a href=\"" + signLink + "\">同意并签署</a></p>" : "");
        return obj("protocolType", integer(protocol, "protocolType"), "protocolUrl", page, "protocolContent", str(protocol, "protocolContent"),
                "protocolTitle", str(protocol, "protocolTitle"));
    }

    /** The course or package that an order id names: an order, or a course's or package's enrolment number. */
    private JsonObject product(JsonObject user, long orderId) {
        // No order (a free lecture of a course not bought): nothing to sign.
        if (orderId <= 0) return obj("id", 0, "protocolId", 0);
        if (orderId > COURSE_ORDER_BASE && orderId < PACKAGE_ORDER_BASE) return course(orderId - COURSE_ORDER_BASE);
        if (orderId > PACKAGE_ORDER_BASE && orderId < 2 * PACKAGE_ORDER_BASE) return packageById(orderId - PACKAGE_ORDER_BASE);
        JsonObject order = mineById("orders", user, orderId);
        JsonObject product = str(order, "commdityType").equals("COMMODITY_PACKAGE") ? packageById(integer(order, "productId"))
                : str(order, "commdityType").equals("COMMODITY_CLASS") ? find("courses", integer(order, "productId")) : null;
        if (product == null) return obj("id", 0, "protocolId", 0);
        return product;
    }

    private void sign(JsonObject user, long protocolId, long productId, String productType, String signPrice) {
        user.getAsJsonArray("signed").add(obj("protocolId", protocolId, "productId", productId,
                "productType", productType, "signPrice", signPrice, "time", now()));
    }

    private JsonObject signedFor(JsonObject user, JsonObject product) {
        String type = product.has("courseIds") ? "classPackage" : "course";
        for (JsonObject signed : list(user, "signed")) {
            if (integer(signed, "productId") == id(product) && str(signed, "productType").equals(type)) return signed;
        }
        return null;
    }

    // ---- live, face-to-face and one-to-one lessons, open courses, timetable ----

    private void registerLessons() {
        on("course/liveAndFace/list", c -> {
            JsonObject course = course(c.num("classTypeId", 0));
            String playType = c.str("playType");
            long dateType = c.num("dateType", 99);
            long lessonId = c.num("lessonId", -1);
            List<JsonObject> lessons = lessonsOf(c.user, course).stream()
                    .filter(lesson -> lessonId < 0 || integer(lesson, "lessonId") == lessonId)
                    .filter(lesson -> playType.isEmpty() || str(lesson, "teachType").equals(playType))
                    .filter(lesson -> dateType == 99 || Integer.signum(Integer.parseInt(str(lesson, "day"))) == dateType)
                    .collect(Collectors.toList());
            if (c.str("timeOrder").equals("desc")) java.util.Collections.reverse(lessons);
            return page(lessons.stream().map(lesson -> liveFace(lesson, c.user)).collect(Collectors.toList()), c);
        });
        on("course/getNowLiveing", c -> ok(toArray(lessonsOf(c.user, course(c.num("classTypeId", 0))).stream()
                .filter(lesson -> status(lesson) == 1).map(lesson -> liveFace(lesson, c.user)))));
        on("course/checkLivePermission", c -> {
            JsonObject course = course(c.num("classTypeId", 0));
            JsonObject lesson = null;
            for (JsonObject item : lessonsOf(c.user, course)) {
                if (integer(item, "lessonId") == c.num("lessonId", 0)) lesson = item;
            }
            if (lesson == null) throw new Refusal(1, "课次不存在");
            String reason = c.user == null ? "请先登录" : !owns(c.user, course) ? "请先购买课程" : outDated(course) ? "课程已过期"
                    : status(lesson) == 0 ? "直播尚未开始" : status(lesson) == 2 && integer(lesson, "hasReplay") != 1 ? "暂无回放" : "";
            return ok(permission(lesson, reason, c.user));
        });
        on("course/checkOpenCoursePermission", c -> {
            JsonObject open = find("openCourses", c.num("lessonId", 0));
            if (open == null) throw new Refusal(1, "公开课不存在");
            boolean needLogin = company.getAsJsonObject("functions").get("OPENCLASS_SETTING_NEEDLOGIN").getAsInt() == 1;
            JsonObject lesson = obj("lessonId", id(open), "day", str(open, "day"), "start", str(open, "startTime"), "end", str(open, "endTime"),
                    "liveCompanyType", str(open, "liveServiceProvider"), "liveroomNo", str(open, "liveroomNo"), "hasReplay", integer(open, "hasReplay"));
            String reason = needLogin && c.user == null ? "请先登录" : status(lesson) == 0 ? "直播尚未开始"
                    : status(lesson) == 2 && integer(open, "hasReplay") != 1 ? "暂无回放" : "";
            return ok(permission(lesson, reason, c.user));
        });
        on("course/getOpenClass", c -> {
            List<JsonObject> opens = all("openCourses").stream().sorted(Comparator.comparingInt(open -> -Integer.parseInt(str(open, "day"))))
                    .collect(Collectors.toList());
            JsonObject paged = page(opens, c);
            JsonObject byDay = new JsonObject();
            for (JsonElement open : paged.getAsJsonArray("data")) {
                String date = day(str(open.getAsJsonObject(), "day"));
                // The list groups by the part of the key before "_": the date, then its weekday.
                date += "_" + "一二三四五六日".charAt(LocalDate.parse(date).getDayOfWeek().getValue() - 1);
                if (!byDay.has(date)) byDay.add(date, new JsonArray());
                byDay.getAsJsonArray(date).add(openCourseBean(open.getAsJsonObject(), c.user));
            }
            return with(paged, "data", byDay);
        });
        on("course/schedule", c -> page(schedule(c.user(), c.str("startTime"), c.str("endTime")), c));
        on("course/schedule/class", c -> page(schedule(c.user(), c.str("queryDate"), c.str("queryDate")), c));
        on("course/schedule/day", c -> {
            Set<String> dates = new TreeSet<>();
            for (JsonObject item : schedule(c.user(), c.str("startTime"), c.str("endTime"))) dates.add(str(item, "startTime").substring(0, 10));
            JsonArray array = new JsonArray();
            for (String date : dates) array.add(date);
            return ok(obj("dates", array));
        });
        on("teacher/getTeachers", c -> {
            if (c.num("classTypeId", 0) > 0) return ok(obj("teachers", teachers(course(c.num("classTypeId", 0)), "headpicUrl"), "totalPage", 1));
            // without a course: the school's teachers, a page at a time, as stored (sort 0), by the learners of
            // their courses (1) or by the mean score of the comments on them (2)
            long sort = c.num("sort", 0);
            List<JsonObject> all = all("teachers").stream()
                    .sorted(Comparator.comparingDouble(teacher -> sort == 1 ? -learnersOf(teacher) : sort == 2 ? -scoreOf(teacher) : 0))
                    .map(teacher -> obj("id", id(teacher), "name", str(teacher, "name"),
                    "headpicUrl", str(teacher, "headPic"))).collect(Collectors.toList());
            long size = Math.max(1, c.num("pageSize", all.size()));
            return ok(obj("teachers", page(all, c).get("data"), "totalPage", (all.size() + size - 1) / size));
        });
        Endpoint meetTeachers = c -> {
            JsonArray teachers = teachers(course(c.num("classTypeId", 0)), "headpicUrl");
            long pageNo = Math.max(1, c.num("pageNo", 1));
            JsonArray slice = new JsonArray();
            for (int index = (int) (pageNo - 1) * 10; index < Math.min(teachers.size(), pageNo * 10); index++) slice.add(teachers.get(index));
            return ok(obj("teachers", slice, "totalPage", (teachers.size() + 9) / 10));
        };
        on("course/findTeacherCanMeet", meetTeachers);
        on("course/queryNotBuyMeetCourseTeachers", meetTeachers);
        on("teacher/getMeetClassTeacher", c -> ok(teachers(course(c.num("classTypeId", 0)), "headPic")));
        on("course/queryMeetConfig", c -> ok(company.get("meetConfig")));
        on("course/findMeetHourByTacherId", c -> {
            Set<Long> teachers = c.num("teacherId", 0) > 0 ? new HashSet<>(java.util.Collections.singleton(c.num("teacherId", 0)))
                    : longs(course(c.num("classTypeId", 0)), "teacherIds");
            Map<String, JsonArray> byDate = new TreeMap<>();
            for (JsonObject hour : all("meetHours")) {
                if (!teachers.contains(integer(hour, "teacherId"))) continue;
                JsonObject booking = booking(hour);
                JsonObject bean = teacherHour(hour, booking == null ? 0 : 1);
                if (booking != null) bean.addProperty("stuId", integer(find("users", integer(booking, "userId")), "stuId"));
                byDate.computeIfAbsent(str(bean, "timeDate"), date -> new JsonArray()).add(bean);
            }
            JsonObject answer = new JsonObject();
            byDate.forEach(answer::add);
            return ok(answer);
        });
        on("course/findMeetHourByOperatTime", c -> {
            Set<Long> teachers = longs(course(c.num("classTypeId", 0)), "teacherIds");
            return ok(toArray(all("meetHours").stream().filter(hour -> teachers.contains(integer(hour, "teacherId")) && booking(hour) == null)
                    .map(hour -> teacherHour(hour, 0))
                    .filter(bean -> str(bean, "timeDate").equals(c.str("timeDate")) && str(bean, "timeBegin").equals(c.str("timeBegin")))));
        });
        on("course/saveMeetHour", c -> {
            JsonObject course = course(c.num("classTypeId", 0));
            if (!owns(c.user(), course)) throw new Refusal(1, "请先购买课程");
            if (!c.params.has("meetHours") || !c.params.get("meetHours").isJsonArray()) throw new Refusal(1, "请先选择预约时间");
            List<JsonObject> chosen = new ArrayList<>();
            for (JsonElement element : c.params.getAsJsonArray("meetHours")) {
                JsonObject wanted = element.getAsJsonObject();
                JsonObject found = null;
                for (JsonObject hour : all("meetHours")) {
                    if (integer(hour, "teacherId") == integer(wanted, "teacherId") && str(teacherHour(hour, 0), "timeDate").equals(str(wanted, "timeDate"))
                            && str(hour, "timeBegin").equals(str(wanted, "timeBegin"))) found = hour;
                }
                if (found == null || booking(found) != null) throw new Refusal(1, str(wanted, "timeDate") + " " + str(wanted, "timeBegin") + " 已不可预约");
                chosen.add(found);
            }
            for (JsonObject hour : chosen) {
                JsonObject booking = primitives(hour);
                booking.addProperty("lessonId", nextId++);
                booking.addProperty("userId", c.userId());
                booking.addProperty("classTypeId", id(course));
                data.getAsJsonArray("meetBookings").add(booking);
            }
            return ok(null);
        });
        on("course/findStuHasMeetHour", c -> ok(obj("hasMeetHour", toArray(all("meetBookings").stream()
                .filter(booking -> integer(booking, "userId") == c.userId() && integer(booking, "classTypeId") == c.num("classTypeId", 0))
                .map(booking -> teacherHour(booking, 1))))));
        on("course/cancleMeetHour", c -> {
            for (JsonObject booking : all("meetBookings")) {
                if (integer(booking, "lessonId") == c.num("lessonId", 0) && integer(booking, "userId") == id(c.user())) {
                    data.getAsJsonArray("meetBookings").remove(booking);
                    return ok(null);
                }
            }
            throw new Refusal(1, "预约不存在");
        });
    }

    /** The lessons of a course (or of all the user's courses when course is null), one-to-one bookings included, in time order. */
    private List<JsonObject> lessonsOf(JsonObject user, JsonObject course) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject item : all("courses")) {
            if (course != null ? item != course : !owns(user, item)) continue;
            for (JsonObject lesson : list(item, "lessons")) {
                JsonObject copy = lesson.deepCopy();
                copy.addProperty("classTypeId", id(item));
                lessons.add(copy);
            }
        }
        for (JsonObject booking : all("meetBookings")) {
            if (user != null && integer(booking, "userId") == id(user) && (course == null || integer(booking, "classTypeId") == id(course))) {
                JsonObject teacher = find("teachers", integer(booking, "teacherId"));
                lessons.add(obj("lessonId", integer(booking, "lessonId"), "classTypeId", integer(booking, "classTypeId"),
                        "lessonName", "一对一：" + str(teacher, "name"), "teachType", "meet", "day", str(booking, "day"),
                        "start", str(booking, "timeBegin"), "end", str(booking, "timeEnd"), "liveCompanyType", "bjy",
                        "liveroomNo", String.valueOf(integer(booking, "lessonId")), "teacherName", str(teacher, "name"), "hasReplay", 0));
            }
        }
        lessons.sort(Comparator.comparing(lesson -> day(str(lesson, "day")) + " " + str(lesson, "start")));
        return lessons;
    }

    /** 0 not begun, 1 in progress, 2 over. */
    private static int status(JsonObject lesson) {
        String date = day(str(lesson, "day"));
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(LocalDateTime.parse(date + "T" + str(lesson, "start")))) return 0;
        return now.isAfter(LocalDateTime.parse(date + "T" + str(lesson, "end"))) ? 2 : 1;
    }

    private JsonObject liveFace(JsonObject lesson, JsonObject user) {
        String teachType = str(lesson, "teachType");
        JsonObject bean = liveParams(str(lesson, "liveCompanyType"), str(lesson, "liveroomNo"), user);
        bean.addProperty("lessonId", String.valueOf(integer(lesson, "lessonId")));
        bean.addProperty("lessonName", str(lesson, "lessonName"));
        bean.addProperty("lessonDate", day(str(lesson, "day")));
        bean.addProperty("lessonTimeStart", str(lesson, "start"));
        bean.addProperty("lessonTimeEnd", str(lesson, "end"));
        bean.addProperty("teacherName", str(lesson, "teacherName"));
        bean.addProperty("address", lesson.has("address") ? str(lesson, "address") : "http://127.0.0.1/live/" + str(lesson, "liveroomNo"));
        bean.addProperty("classroomName", str(lesson, "classroomName"));
        bean.addProperty("liveCompanyType", teachType.equals("face") ? "" : str(lesson, "liveCompanyType"));
        bean.addProperty("liveroomNo", str(lesson, "liveroomNo"));
        bean.addProperty("liveroomIdGh", str(lesson, "liveroomNo"));
        bean.addProperty("liveRoom", str(lesson, "liveroomNo"));
        bean.addProperty("watchPassword", "");
        bean.addProperty("serviceType", "webcast");
        bean.addProperty("teachType", teachType.equals("face") ? "TEACH_METHOD_FACE" : teachType.equals("meet") ? "TEACH_METHOD_MEET" : "TEACH_METHOD_LIVE");
        bean.addProperty("classType", teachType);
        bean.addProperty("status", status(lesson));
        bean.addProperty("dayStatus", String.valueOf(Integer.signum(Integer.parseInt(str(lesson, "day")))));
        bean.addProperty("hasReplay", integer(lesson, "hasReplay"));
        bean.addProperty("freeFlag", 0);
        bean.addProperty("delFlag", 0);
        bean.addProperty("cancelCourseFlag", teachType.equals("meet") && status(lesson) == 0 ? 1 : 0);
        bean.addProperty("materialFlag", 0);
        bean.addProperty("classModuleName", "");
        for (JsonObject course : all("courses")) {
            for (JsonObject material : list(course, "materials")) {
                if (integer(material, "lessonId") == integer(lesson, "lessonId")) bean.addProperty("materialFlag", 1);
            }
        }
        return bean;
    }

    /** The room parameters that each live provider's screen reads, for one room. */
    private JsonObject liveParams(String provider, String room, JsonObject user) {
        String name = user == null ? "游客" : str(user, "nickName");
        String userId = user == null ? "0" : String.valueOf(id(user));
        return obj("bjy", obj("partnerId", "34567", "roomId", room, "userRole", "0", "userName", name, "userAvatar", "",
                        "userNumber", userId, "sign", "sign-" + room, "token", "bjy-" + room, "privateDomain", ""),
                "blvsParam", obj("blvsUserId", "polyv-user", "channelId", room),
                "ccsl", obj("ccPassWord", "pw-" + room, "ccUserId", "cc-user", "liveId", room, "liveRoomId", room, "rePlayId", "", "role", 0),
                "ccPaream", obj("userId", "cc-user", "liveRoomId", room, "liveId", room, "rePlayId", "replay-" + room, "viewername", name, "passWord", ""));
    }

    private JsonObject permission(JsonObject lesson, String reason, JsonObject user) {
        String room = str(lesson, "liveroomNo");
        JsonObject bean = obj("flag", reason.isEmpty() ? 0 : 1, "reason", reason, "assessToken", "ht-" + room,
                "ccPaream", liveParams("cc", room, user).get("ccPaream"), "live_userId", user == null ? 0 : id(user),
                "live_userGhId", user == null ? 0 : id(user), "live_userZsId", user == null ? 0 : id(user),
                "replayUrl", integer(lesson, "hasReplay") == 1 ? "/video/cc/replay-" + room : "",
                "zsAuth", obj("uid", user == null ? "0" : String.valueOf(id(user)), "k", "zs-" + room, "nickname", user == null ? "游客" : str(user, "nickName")),
                "tkyAccount", new JsonObject(), "vids", new JsonArray(), "publicUserName", user == null ? "游客" : str(user, "nickName"));
        if (integer(lesson, "hasReplay") == 1) bean.getAsJsonArray("vids").add("replay-" + room);
        JsonArray records = new JsonArray();
        if (integer(lesson, "hasReplay") == 1) records.add(obj("recordpath", "/video/cc/replay-" + room, "starttime", day(str(lesson, "day")) + " " + str(lesson, "start")));
        bean.add("allReplayUrl", obj("recordlist", records, "zsRecordList", new JsonArray()));
        return bean;
    }

    private JsonObject openCourseBean(JsonObject open, JsonObject user) {
        JsonObject lesson = obj("day", str(open, "day"), "start", str(open, "startTime"), "end", str(open, "endTime"));
        JsonObject bean = liveParams(str(open, "liveServiceProvider"), str(open, "liveroomNo"), user);
        for (Map.Entry<String, JsonElement> entry : primitives(open).entrySet()) bean.add(entry.getKey(), entry.getValue());
        bean.addProperty("startOpenData", day(str(open, "day")));
        int status = status(lesson);
        bean.addProperty("playStatus", status == 0 ? -1 : status == 1 ? 1 : 0);
        bean.addProperty("liveroomIdGh", str(open, "liveroomNo"));
        bean.addProperty("address", "http://127.0.0.1/live/" + str(open, "liveroomNo"));
        bean.addProperty("serviceType", "webcast");
        bean.addProperty("watchPassword", "");
        bean.addProperty("classType", "open");
        bean.remove("day");
        return bean;
    }

    private double learnersOf(JsonObject teacher) {
        return all("courses").stream().filter(course -> longs(course, "teacherIds").contains(id(teacher)))
                .mapToLong(course -> integer(course, "buyNums")).sum();
    }

    private double scoreOf(JsonObject teacher) {
        return all("comments").stream().filter(comment -> integer(comment, "teacherId") == id(teacher))
                .mapToDouble(comment -> number(comment, "score")).average().orElse(0);
    }

    /** The home's own codes of an open course: 0 over, 1 not begun, 2 beginning within half an hour, 3 live. */
    private static int homePlayStatus(JsonObject open) {
        int status = status(obj("day", str(open, "day"), "start", str(open, "startTime"), "end", str(open, "endTime")));
        if (status != 0) return status == 1 ? 3 : 0;
        LocalDateTime start = LocalDateTime.parse(day(str(open, "day")) + "T" + str(open, "startTime"));
        return LocalDateTime.now().isAfter(start.minusMinutes(30)) ? 2 : 1;
    }

    private List<JsonObject> schedule(JsonObject user, String from, String to) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject lesson : lessonsOf(user, null)) {
            String date = day(str(lesson, "day"));
            if (!from.isEmpty() && date.compareTo(from.substring(0, Math.min(10, from.length()))) < 0
                    || !to.isEmpty() && date.compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            JsonObject face = liveFace(lesson, user);
            JsonObject teacher = null;
            for (JsonObject item : all("teachers")) {
                if (str(item, "name").equals(str(lesson, "teacherName"))) teacher = item;
            }
            items.add(obj("classTypeId", integer(lesson, "classTypeId"), "lessonId", integer(lesson, "lessonId"), "type", str(face, "teachType"),
                    "name", str(lesson, "lessonName"), "startTime", date + " " + str(lesson, "start") + ":00", "endTime", date + " " + str(lesson, "end") + ":00",
                    "classroom", str(lesson, "classroomName"), "teacherName", str(lesson, "teacherName"),
                    "teacherPic", teacher == null ? "" : str(teacher, "headPic"), "cancelCourseFlag", integer(face, "cancelCourseFlag")));
        }
        return items;
    }

    private JsonArray teachers(JsonObject course, String pictureKey) {
        JsonArray teachers = new JsonArray();
        for (long teacherId : longs(course, "teacherIds")) {
            JsonObject teacher = find("teachers", teacherId);
            teachers.add(obj("id", teacherId, "name", str(teacher, "name"), pictureKey, str(teacher, "headPic")));
        }
        return teachers;
    }

    private JsonObject teacherHour(JsonObject hour, int status) {
        JsonObject teacher = find("teachers", integer(hour, "teacherId"));
        JsonObject bean = obj("teacherId", integer(hour, "teacherId"), "timeDate", day(str(hour, "day")), "timeBegin", str(hour, "timeBegin"),
                "timeEnd", str(hour, "timeEnd"), "timeLenth", integer(hour, "timeLenth"), "status", status,
                "headpicUrl", str(teacher, "headPic"), "teachername", str(teacher, "name"));
        if (hour.has("lessonId")) bean.addProperty("lessonId", integer(hour, "lessonId"));
        return bean;
    }

    private JsonObject booking(JsonObject hour) {
        for (JsonObject booking : all("meetBookings")) {
            if (integer(booking, "teacherId") == integer(hour, "teacherId") && str(booking, "day").equals(str(hour, "day"))
                    && str(booking, "timeBegin").equals(str(hour, "timeBegin"))) return booking;
        }
        return null;
    }

    // ---- course packages ----

    private void registerPackages() {
        on("coursePackage/queryCategory", c -> ok(data.get("packageCategories")));
        on("coursePackage/queryClassPackageNew", c -> {
            Set<String> codes = categoryCodes(c.str("categoryCode"));
            String keyword = c.str("name");
            String orderBy = c.str("orderBy");
            Comparator<JsonObject> order = orderBy.equals("hot") ? Comparator.comparingLong(item -> -integer(item, "buyNums"))
                    : orderBy.equals("asc") ? Comparator.comparing(item -> str(item, "publishTime"))
                    : orderBy.equals("desc") || orderBy.equals("new") ? Comparator.comparing((JsonObject item) -> str(item, "publishTime")).reversed()
                    : Comparator.comparingLong(item -> -integer(item, "recommendFlag"));
            List<JsonObject> found = all("packages").stream()
                    .filter(item -> codes.isEmpty() || codes.contains(str(item, "categoryCode")))
                    .filter(item -> str(item, "name").contains(keyword))
                    .sorted(order.thenComparingLong(School::id)).collect(Collectors.toList());
            List<JsonObject> beans = new ArrayList<>();
            for (JsonObject item : found) {
                JsonObject bean = packageBean(item, c.user);
                bean.addProperty("totalRecords", found.size());
                bean.addProperty("totalCount", found.size());
                beans.add(bean);
            }
            return page(beans, c);
        });
        on("coursePackage/classPackageDetail", c -> ok(packageBean(packageById(c.num("classPackageId", 0)), c.user)));
        on("coursePackage/collClassPackage", c -> {
            addId(c.user(), "collectPackages", id(packageById(c.num("cpId", 0))));
            return ok(null);
        });
        on("coursePackage/delCollClassPackage", c -> {
            for (String id : c.list("cpId")) removeId(c.user(), "collectPackages", Long.parseLong(id));
            return ok(null);
        });
        on("coursePackage/queryMyCollClassPackage", c -> {
            Set<Long> ids = longs(c.user(), "collectPackages");
            return page(all("packages").stream().filter(item -> ids.contains(id(item))).map(item -> packageBean(item, c.user))
                    .collect(Collectors.toList()), c);
        });
        on("coursePackage/queryMyClassPackage", c -> {
            Set<Long> ids = longs(c.user(), "packages");
            return page(all("packages").stream().filter(item -> ids.contains(id(item))).map(item -> packageBean(item, c.user))
                    .collect(Collectors.toList()), c);
        });
    }

    private Set<String> categoryCodes(String code) {
        Set<String> codes = new HashSet<>();
        if (!code.isEmpty()) collectCodes(data.getAsJsonArray("packageCategories"), code, false, codes);
        return codes;
    }

    private static void collectCodes(JsonArray categories, String code, boolean inside, Set<String> codes) {
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject();
            boolean match = inside || str(category, "code").equals(code);
            if (match) codes.add(str(category, "code"));
            collectCodes(category.getAsJsonArray("nextLeve"), code, match, codes);
        }
    }

    /** The home's package cards read the learners as totalCount and the package's courses as countLesson. */
    private JsonObject homePackageBean(JsonObject item, JsonObject user) {
        JsonObject bean = packageBean(item, user);
        bean.addProperty("totalCount", integer(item, "baseNums") + integer(item, "buyNums"));
        bean.addProperty("countLesson", integer(bean, "classTypeCount"));
        return bean;
    }

    private JsonObject packageBean(JsonObject item, JsonObject user) {
        JsonObject bean = primitives(item);
        long publishTime = LocalDate.parse(str(item, "publishTime")).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        bean.addProperty("publishTime", publishTime);
        bean.addProperty("createTime", publishTime);
        bean.addProperty("updateTime", publishTime);
        bean.addProperty("companyId", id(company));
        bean.addProperty("delFlag", 0);
        bean.addProperty("baseNum", integer(item, "baseNums"));
        bean.addProperty("payCount", integer(item, "buyNums"));
        bean.addProperty("detailDesc", str(item, "description"));
        bean.addProperty("introduce", str(item, "description"));
        bean.addProperty("validityDayStr", "永久有效");
        bean.addProperty("is_vali_day", 0);
        bean.addProperty("isAgreeProtocol", integer(item, "protocolId") > 0 ? 1 : 0);
        bean.addProperty("protocolConfig", integer(item, "protocolId") > 0 ? 1 : 0);
        boolean owns = user != null && longs(user, "packages").contains(id(item));
        bean.addProperty("hasBuy", owns ? 1 : 0);
        bean.addProperty("hasColl", user != null && longs(user, "collectPackages").contains(id(item)) ? 1 : 0);
        bean.addProperty("userIsVip", isVip(user) ? 1 : 0);
        bean.addProperty("onlyVipFlag", 0);
        bean.addProperty("isOutDate", false);
        Set<Long> courseIds = longs(item, "courseIds");
        List<JsonObject> courses = all("courses").stream().filter(course -> courseIds.contains(id(course))).collect(Collectors.toList());
        Set<Long> staged = new HashSet<>();
        for (JsonObject stage : list(item, "stages")) staged.addAll(longs(stage, "courseIds"));
        bean.add("outStageClasses", courseBeans(courses.stream().filter(course -> !staged.contains(id(course))), user));
        bean.addProperty("classTypeCount", courses.size());
        bean.addProperty("countLesson", courses.stream().mapToInt(course -> courseBean(course, null).get("countLesson").getAsInt()).sum());
        long studied = courses.stream().mapToLong(course -> (long) courseBean(course, user).get("courseNumNew").getAsDouble()).sum();
        bean.addProperty("classPackageLearnPercent", courses.isEmpty() ? "0" : String.valueOf(studied / courses.size()));
        JsonArray stages = new JsonArray();
        for (JsonObject stage : list(item, "stages")) {
            Set<Long> stageCourses = longs(stage, "courseIds");
            stages.add(obj("id", id(stage), "name", str(stage, "title"), "realPrice", number(stage, "realPrice"),
                    "classTypes", courseBeans(courses.stream().filter(course -> stageCourses.contains(id(course))), user)));
        }
        bean.add("stageAndClassTypes", stages);
        bean.addProperty("stageCount", stages.size());
        bean.addProperty("hasStage", stages.size() > 0 ? 1 : 0);
        JsonArray teachers = new JsonArray();
        JsonArray related = new JsonArray();
        for (long teacherId : longs(item, "teacherIds")) {
            JsonObject teacher = find("teachers", teacherId);
            teachers.add(obj("id", teacherId, "name", str(teacher, "name")));
            related.add(obj("name", str(teacher, "name"), "headPic", str(teacher, "headPic")));
        }
        bean.add("teachers", teachers);
        bean.add("relatedTeachers", related);
        return bean;
    }

    // ---- questions and answers ----

    private void registerQuestions() {
        on("qa/queryQACategory", c -> ok(obj("qcList", data.get("qaCategories"))));
        on("qa/searchBiaoqian", c -> ok(data.get("qaTags")));
        on("qa/getLabelStatus", c -> with(envelope(0, ""), "status", company.get("labelStatus")));
        on("qa/loadQuestionList", c -> {
            long courseFlag = c.num("courseFlag", -1);
            long courseId = c.num("courseId", 0);
            long classifyId = c.num("classifyId", -1);
            long tag = c.num("biaoSecItemId", -1);
            long second = c.num("itemSecondId", -1);
            String key = c.str("searchKey");
            List<JsonObject> found = all("questions").stream()
                    .filter(question -> courseFlag < 0 || courseFlag == 0 && integer(question, "courseId") == 0
                            || courseFlag == 1 && integer(question, "courseId") > 0 && (courseId <= 0 || integer(question, "courseId") == courseId))
                    .filter(question -> classifyId < 0 || integer(question, "classifyId") == classifyId)
                    .filter(question -> tag < 0 || longs(question, "tagItemIds").contains(tag))
                    .filter(question -> second <= 0 || courseFlag == 1 || integer(question, "itemSecondId") == second)
                    .filter(question -> str(question, "questionTitle").contains(key))
                    .sorted(Comparator.comparing((JsonObject question) -> str(question, "launchTime")).reversed())
                    .map(this::questionBean).collect(Collectors.toList());
            JsonObject answer = page(found, c);
            for (Map.Entry<String, JsonElement> setting : data.getAsJsonObject("qaSettings").entrySet()) answer.add(setting.getKey(), setting.getValue());
            // a course's questions: its students may ask and answer ("canans")
            if (courseFlag == 1 && courseId > 0) answer.addProperty("ansAuth", owns(c.user, find("courses", courseId)) ? "canans" : "");
            return answer;
        });
        on("qa/queryQuestAnswerDetail", c -> {
            JsonObject question = question(c.num("questionId", c.num("id", 0)));
            JsonObject bean = questionBean(question);
            bean.addProperty("questionDesc", str(question, "questionDesc"));
            bean.add("imgPaths", question.get("imgPaths"));
            bean.add("answers", toArray(list(question, "answers").stream().map(this::answerBean)));
            return ok(bean);
        });
        on("qa/queryQuestStatus", c -> {
            JsonObject question = question(c.num("questionId", c.num("id", 0)));
            return ok(obj("status", list(question, "answers").isEmpty() ? 0 : 1, "answerCount", list(question, "answers").size()));
        });
        on("qa/addQuestion", c -> {
            String title = c.any("questionTitle", "title");
            if (title.trim().isEmpty()) throw new Refusal(1, "请输入问题");
            JsonArray tags = new JsonArray();
            for (String tag : c.list("tagItemIds").isEmpty() ? c.list("biaoSecItemId") : c.list("tagItemIds")) tags.add(Long.parseLong(tag));
            // "labels": the ids picked on the tag screen, tags (or categories when isCorP is "1")
            boolean categories = "1".equals(str(data.getAsJsonObject("qaSettings"), "isCorP"));
            JsonObject category = null;
            for (String label : c.list("labels")) {
                JsonObject picked = find(categories ? "qaCategories" : "qaTags", Long.parseLong(label));
                if (picked != null && categories && category == null) category = picked;
                else if (picked != null && !categories) tags.add(integer(picked, "itemId"));
            }
            JsonArray images = new JsonArray();
            for (String image : c.list("imgPaths")) images.add(image);
            JsonObject question = obj("id", nextId++, "userId", id(c.user()), "questionTitle", title, "questionDesc", c.any("questionDesc", "content"),
                    "launchTime", now(), "classifyId", category != null ? id(category) : c.num("classifyId", 0),
                    "itemSecondId", category != null ? integer(category, "itemId") : c.num("itemSecondId", 0), "tagItemIds", tags,
                    "courseId", c.num("courseId", 0), "imgPaths", images, "answers", new JsonArray());
            data.getAsJsonArray("questions").add(question);
            return ok(obj("id", id(question)));
        });
        on("qa/addAnswer", c -> {
            String text = c.any("answerDesc", "content", "answer");
            if (text.trim().isEmpty()) throw new Refusal(1, "请输入回答内容");
            long parentId = c.num("answerId", c.num("parentId", 0));
            // a reply names its answer alone; the question is the one holding that answer
            JsonObject question = parentId > 0 && c.num("questionId", 0) <= 0 ? questionOf(parentId) : question(c.num("questionId", c.num("id", 0)));
            JsonArray images = new JsonArray();
            for (String image : c.list("imgPaths")) images.add(image);
            JsonObject answer = obj("id", nextId++, "userId", id(c.user()), "answerDesc", text, "times", now(), "imgPaths", images);
            if (parentId > 0) {
                JsonObject parent = answer(question, parentId);
                answer.addProperty("replyUserName", c.any("replyUserName", "replyName"));
                parent.getAsJsonArray("replies").add(answer);
            } else {
                answer.add("replies", new JsonArray());
                question.getAsJsonArray("answers").add(answer);
            }
            return ok(obj("id", id(answer)));
        });
        on("qa/loadFirstLevelAnswer", c -> page(list(question(c.num("questionId", c.num("id", 0))), "answers").stream()
                .map(this::answerBean).collect(Collectors.toList()), c));
        on("qa/loadSecondLevelAnswer", c -> {
            long answerId = c.num("answerId", c.num("parentId", c.num("id", 0)));
            for (JsonObject question : all("questions")) {
                for (JsonObject answer : list(question, "answers")) {
                    if (id(answer) == answerId) return page(list(answer, "replies").stream().map(this::replyBean).collect(Collectors.toList()), c);
                }
            }
            throw new Refusal(1, "回答不存在");
        });
        on("qa/deleteQuestionById", c -> {
            JsonObject question = question(c.num("id", 0));
            if (integer(question, "userId") != id(c.user())) throw new Refusal(1, "只能删除自己的提问");
            data.getAsJsonArray("questions").remove(question);
            return ok(null);
        });
        on("qa/queryMyQuestionAnswerCount", c -> ok(obj("totalMyQuestion", myQuestions(c.user()).size(), "totalMyAnswer", myAnswered(c.user).size())));
        on("qa/queryMyQA", c -> page(myQuestions(c.user()).stream().map(this::questionBean).collect(Collectors.toList()), c));
        on("qa/findMyAnswers", c -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject question : myAnswered(c.user())) {
                for (JsonObject answer : list(question, "answers")) {
                    if (integer(answer, "userId") == id(c.user)) mine.add(obj("id", id(answer), "questionId", id(question),
                            "questionTitle", str(question, "questionTitle"), "answerDesc", str(answer, "answerDesc"), "times", str(answer, "times")));
                }
            }
            return page(mine, c);
        });
        on("qa/uploadQuestionImgs", c -> {
            c.user();
            JsonArray urls = new JsonArray();
            JsonArray files = c.params.getAsJsonArray("files");
            for (int index = 0; files != null && index < files.size(); index++) {
                String name = "upload/qa-" + nextId++ + ".jpg";
                uploads.put(name, str(files.get(index).getAsJsonObject(), "bytes").getBytes(StandardCharsets.ISO_8859_1));
                urls.add(c.base + "/" + name);
            }
            return ok(urls);
        });
    }

    private JsonObject questionBean(JsonObject question) {
        JsonObject user = find("users", integer(question, "userId"));
        JsonObject item = find("courseItems", integer(question, "itemSecondId"));
        JsonArray relations = new JsonArray();
        if (item != null) relations.add(obj("secondeName", str(item, "itemName")));
        return obj("id", id(question), "userId", integer(question, "userId"), "userName", str(user, "nickName"), "headimg", str(user, "headPicMax"),
                "questionTitle", str(question, "questionTitle"), "launchTime", str(question, "launchTime"), "answerCount", list(question, "answers").size(),
                "courseFlag", integer(question, "courseId") > 0 ? 1 : 0, "replyPrivilege", 1, "relList", relations);
    }

    private JsonObject answerBean(JsonObject answer) {
        JsonObject user = find("users", integer(answer, "userId"));
        List<JsonObject> replies = list(answer, "replies");
        return obj("id", id(answer), "name", str(user, "nickName"), "imgurl", str(user, "headPicMax"), "times", str(answer, "times"),
                "answerDesc", str(answer, "answerDesc"), "imgPaths", answer.has("imgPaths") ? answer.get("imgPaths") : new JsonArray(),
                "commentCount", replies.size(), "twoAnswers", toArray(replies.stream().limit(2).map(this::replyBean)));
    }

    private JsonObject replyBean(JsonObject reply) {
        JsonObject user = find("users", integer(reply, "userId"));
        return obj("id", id(reply), "name", str(user, "nickName"), "imgurl", str(user, "headPicMax"), "times", str(reply, "times"),
                "answerDesc", str(reply, "answerDesc"), "replyUserName", str(reply, "replyUserName"), "commentCount", 0, "secLevelReplyCount", 0);
    }

    private JsonObject question(long id) {
        JsonObject question = find("questions", id);
        if (question == null) throw new Refusal(1, "问题不存在");
        return question;
    }

    private JsonObject questionOf(long answerId) {
        for (JsonObject question : all("questions")) {
            for (JsonObject answer : list(question, "answers")) {
                if (id(answer) == answerId) return question;
            }
        }
        throw new Refusal(1, "回答不存在");
    }

    private static JsonObject answer(JsonObject question, long id) {
        for (JsonObject answer : list(question, "answers")) {
            if (id(answer) == id) return answer;
        }
        throw new Refusal(1, "回答不存在");
    }

    private List<JsonObject> myQuestions(JsonObject user) {
        return all("questions").stream().filter(question -> integer(question, "userId") == id(user)).collect(Collectors.toList());
    }

    private List<JsonObject> myAnswered(JsonObject user) {
        return all("questions").stream().filter(question -> list(question, "answers").stream()
                .anyMatch(answer -> integer(answer, "userId") == id(user))).collect(Collectors.toList());
    }

    // ---- question bank ----

    private void registerQuestionBank() {
        on("tiku/getTikuConfig", c -> ok(company.get("tikuConfig")));
        on("tiku/queryTikuList", c -> {
            boolean mine = c.str("exed").equals("true");
            return page(all("tiku").stream().map(tiku -> tikuBean(tiku, c.user))
                    .filter(bean -> !mine || integer(bean, "allowUse") == 1).collect(Collectors.toList()), c);
        });
        on("tiku/queryCanTikuListPage", c -> page(all("tiku").stream().filter(tiku -> !list(tiku, "papers").isEmpty())
                .map(tiku -> tikuBean(tiku, c.user)).collect(Collectors.toList()), c));
        on("tiku/queryTikuCount", c -> {
            boolean mine = c.str("exed").equals("true");
            long count = all("tiku").stream().filter(tiku -> !mine || integer(tikuBean(tiku, c.user), "allowUse") == 1).count();
            long exams = all("tiku").stream().filter(tiku -> !list(tiku, "papers").isEmpty()).count();
            return ok(obj("tikuCount", count, "canTikuCount", exams, "freeDay", "", "freeDayOver", ""));
        });
        on("tiku/checkTikuVersion", c -> {
            JsonObject tiku = tiku(c.num("tikuId", c.num("categoryId", 0)));
            if (integer(tikuBean(tiku, c.user), "allowUse") != 1) throw new Refusal(1, "请先开通该题库");
            return ok(obj("tikuId", integer(tiku, "tikuId"), "version", str(tiku, "version"),
                    "url", c.base + "/appApi/tiku/bank/" + integer(tiku, "tikuId") + "-" + str(tiku, "version") + ".db"));
        });
        on("tiku/bank/*", c -> bankDatabase(tiku(Long.parseLong(c.path.replaceAll(".*/(\\d+)-.*", "$1")))));
        on("tiku/submitPaper", c -> {
            JsonObject user = c.user();
            Map<Long, JsonObject> topics = new HashMap<>();
            for (JsonObject tiku : all("tiku")) {
                for (JsonObject paper : list(tiku, "papers")) {
                    for (JsonObject topic : list(paper, "topics")) topics.put(integer(topic, "remote_id"), topic);
                }
            }
            JsonArray answers = c.params.has("answers") && c.params.get("answers").isJsonArray() ? c.params.getAsJsonArray("answers") : new JsonArray();
            int right = 0;
            for (JsonElement element : answers) {
                JsonObject answer = element.getAsJsonObject();
                JsonObject topic = topics.get(integer(answer, "topicId"));
                boolean correct = topic != null && !str(answer, "userAnswer").isEmpty()
                        && sortedAnswer(str(topic, "answer")).equals(sortedAnswer(str(answer, "userAnswer")));
                answer.addProperty("correctFlag", correct ? 1 : 0);
                if (correct) right++;
            }
            JsonObject exercise = primitives(c.params);
            exercise.remove("token");
            exercise.addProperty("remoteId", nextId++);
            exercise.addProperty("submitTime", now());
            exercise.addProperty("rightCount", right);
            exercise.addProperty("wrongCount", answers.size() - right);
            exercise.add("answers", answers);
            user.getAsJsonArray("exercises").add(exercise);
            long total = c.num("totalTopic", answers.size());
            return ok(obj("remoteId", integer(exercise, "remoteId"), "exerciseId", c.num("exerciseId", 0), "rightCount", right,
                    "wrongCount", answers.size() - right, "totalTopic", total,
                    "score", total == 0 ? 0 : Math.round(right * 100f / total)));
        });
        on("tiku/queryLastExercise", c -> {
            // The user's unfinished exercises of the subject and type; those handed in (submitTime) are finished.
            JsonArray unfinished = new JsonArray();
            for (JsonObject exercise : list(c.user(), "exercises")) {
                if ((c.num("subjectId", -1) < 0 || integer(exercise, "subjectId") == c.num("subjectId", -1))
                        && (c.str("exerciseType").isEmpty() || str(exercise, "exerciseType").equals(c.str("exerciseType")))
                        && str(exercise, "submitTime").isEmpty()) {
                    unfinished.add(primitives(exercise));
                }
            }
            return ok(unfinished);
        });
        on("tiku/queryLastAnswer", c -> {
            for (JsonObject exercise : list(c.user(), "exercises")) {
                if (integer(exercise, "remoteId") == c.num("remoteId", c.num("exerciseId", 0)) || integer(exercise, "exerciseId") == c.num("exerciseId", -1)) {
                    return ok(exercise.get("answers"));
                }
            }
            return ok(new JsonArray());
        });
        on("tiku/syncUserWrong", c -> sync(c, "wrongs"));
        on("tiku/queryUserWrong", c -> ok(userTopics(c.user(), "wrongs")));
        on("tiku/syncUserCollect", c -> sync(c, "collects"));
        on("tiku/queryUserCollect", c -> ok(userTopics(c.user(), "collects")));
    }

    /** Upserts the user's wrong or collected topics by topicId (a list under key, or one topic's fields); delFlag 1 removes one. */
    private JsonObject sync(Call c, String key) {
        JsonArray stored = c.user().getAsJsonArray(key);
        JsonElement sent = c.params.has("topicId") ? new JsonArray() : c.params.get(key);
        if (sent == null || !sent.isJsonArray()) throw new Refusal(1, "缺少 " + key);
        if (c.params.has("topicId")) {
            sent.getAsJsonArray().add(primitives(c.params));
            sent.getAsJsonArray().get(0).getAsJsonObject().remove("token");
        }
        for (JsonElement element : sent.getAsJsonArray()) {
            JsonObject item = element.getAsJsonObject();
            for (int index = stored.size() - 1; index >= 0; index--) {
                if (integer(stored.get(index).getAsJsonObject(), "topicId") == integer(item, "topicId")) stored.remove(index);
            }
            if (integer(item, "delFlag") != 1) stored.add(primitives(item));
        }
        return ok(null);
    }

    /** An answer as its parts in order, so that "D,B" and "B,D" match: no case, blanks or separators. */
    private static String sortedAnswer(String answer) {
        char[] parts = answer.toUpperCase().replaceAll("[\\s,，、]", "").toCharArray();
        Arrays.sort(parts);
        return new String(parts);
    }

    private JsonArray userTopics(JsonObject user, String key) {
        JsonArray items = new JsonArray();
        for (JsonObject item : list(user, key)) {
            JsonObject bean = primitives(item);
            bean.addProperty("userId", id(user));
            bean.addProperty("delFlag", 0);
            items.add(bean);
        }
        return items;
    }

    private JsonObject tikuBean(JsonObject tiku, JsonObject user) {
        boolean allowed = integer(tiku, "free") == 1 || user != null && all("courses").stream()
                .anyMatch(course -> longs(tiku, "courseIds").contains(id(course)) && owns(user, course));
        JsonArray subjects = new JsonArray();
        int position = 0;
        for (JsonObject subject : list(tiku, "subjects")) {
            long count = list(tiku, "papers").stream().filter(paper -> integer(paper, "subjectId") == integer(subject, "subjectId"))
                    .mapToLong(paper -> list(paper, "topics").size()).sum();
            subjects.add(obj("subjectId", integer(subject, "subjectId"), "subjectName", str(subject, "subjectName"),
                    "tikuId", integer(tiku, "tikuId"), "itemCount", count, "itemPostion", position++));
        }
        return obj("id", integer(tiku, "tikuId"), "tikuId", integer(tiku, "tikuId"), "tikuName", str(tiku, "tikuName"), "tikuDesc", str(tiku, "tikuDesc"),
                "iconUrl", str(tiku, "iconUrl"), "allowUse", allowed ? 1 : 0, "subject", subjects);
    }

    private JsonObject tiku(long tikuId) {
        for (JsonObject tiku : all("tiku")) {
            if (integer(tiku, "tikuId") == tikuId) return tiku;
        }
        throw new Refusal(1, "题库不存在");
    }

    /** The bank as the SQLite file that the app downloads: its papers, topics and options in the app's tables. */
    private static byte[] bankDatabase(JsonObject tiku) {
        try {
            File file = File.createTempFile("tiku", ".db");
            try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file.getPath())) {
                db.createStatement().executeUpdate("CREATE TABLE TIKU_PAPER (_id INTEGER PRIMARY KEY AUTOINCREMENT, REMOTE_ID INTEGER NOT NULL, PAPER_NAME TEXT, SUBJECT_ID INTEGER NOT NULL)");
                db.createStatement().executeUpdate("CREATE TABLE TIKU_TOPIC (_id INTEGER PRIMARY KEY AUTOINCREMENT, REMOTE_ID INTEGER NOT NULL, PARENT_ID INTEGER NOT NULL,"
                        + " PAPER_ID INTEGER NOT NULL, TOPIC_NAME TEXT, TOPIC_TYPE TEXT, ANSWER TEXT, ANALYSE_WORD TEXT)");
                db.createStatement().executeUpdate("CREATE TABLE TIKU_TOPIC_OPTION (_id INTEGER PRIMARY KEY AUTOINCREMENT, TOPIC_ID INTEGER NOT NULL, OPTION_NO TEXT, OPTION_NAME TEXT)");
                PreparedStatement paperRow = db.prepareStatement("INSERT INTO TIKU_PAPER (REMOTE_ID, PAPER_NAME, SUBJECT_ID) VALUES (?, ?, ?)");
                PreparedStatement topicRow = db.prepareStatement("INSERT INTO TIKU_TOPIC (REMOTE_ID, PARENT_ID, PAPER_ID, TOPIC_NAME, TOPIC_TYPE, ANSWER, ANALYSE_WORD) VALUES (?, ?, ?, ?, ?, ?, ?)");
                PreparedStatement optionRow = db.prepareStatement("INSERT INTO TIKU_TOPIC_OPTION (TOPIC_ID, OPTION_NO, OPTION_NAME) VALUES (?, ?, ?)");
                for (JsonObject paper : list(tiku, "papers")) {
                    paperRow.setLong(1, integer(paper, "remote_id"));
                    paperRow.setString(2, str(paper, "paper_name"));
                    paperRow.setLong(3, integer(paper, "subjectId"));
                    paperRow.executeUpdate();
                    for (JsonObject topic : list(paper, "topics")) {
                        topicRow.setLong(1, integer(topic, "remote_id"));
                        topicRow.setLong(2, integer(topic, "parent_id"));
                        topicRow.setLong(3, integer(paper, "remote_id"));
                        topicRow.setString(4, str(topic, "topic_name"));
                        topicRow.setString(5, str(topic, "topic_type"));
                        topicRow.setString(6, str(topic, "answer"));
                        topicRow.setString(7, str(topic, "analyse_word"));
                        topicRow.executeUpdate();
                        for (JsonObject option : list(topic, "options")) {
                            optionRow.setLong(1, integer(topic, "remote_id"));
                            optionRow.setString(2, str(option, "option_no"));
                            optionRow.setString(3, str(option, "option_name"));
                            optionRow.executeUpdate();
                        }
                    }
                }
            }
            byte[] bytes = Files.readAllBytes(file.toPath());
            file.delete();
            return bytes;
        } catch (IOException | SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- orders and payment (never paid here) ----

    private void registerOrders() {
        on("payOrder/createAppOrder", c -> {
            JsonObject user = c.user();
            String type = c.str("commodityType");
            String name;
            double price;
            long productId = 0;
            if (type.equals("COMMODITY_CLASS") || type.equals("COMMODITY_CLASS_REBUY")) {
                JsonObject course = courseBy("comId", c.num("commodityId", 0));
                if (owns(user, course) && type.equals("COMMODITY_CLASS")) throw new Refusal(1, "您已购买该课程");
                name = str(course, "name");
                price = number(course, "realPrice");
                productId = id(course);
            } else if (type.equals("COMMODITY_PACKAGE")) {
                JsonObject item = packageBy("comId", c.num("commodityId", 0));
                if (longs(user, "packages").contains(id(item))) throw new Refusal(1, "您已购买该课程包");
                name = str(item, "name");
                price = number(item, "realPrice");
                productId = id(item);
                for (JsonObject stage : list(item, "stages")) {
                    if (id(stage) == c.num("stageId", -1)) {
                        price = number(stage, "realPrice");
                    }
                }
            } else if (type.equals("MEMBER")) {
                // commodityId names a level's duration (cmld); memberType is gm (open), xx (renew) or sj (upgrade)
                JsonObject level = null;
                JsonObject duration = null;
                for (JsonElement element : company.getAsJsonObject("vip").getAsJsonArray("levels")) {
                    for (JsonObject item : list(element.getAsJsonObject(), "cmld")) {
                        if (id(item) == c.num("commodityId", 0)) {
                            level = element.getAsJsonObject();
                            duration = item;
                        }
                    }
                }
                if (level == null) throw new Refusal(1, "会员等级不存在");
                name = str(level, "vipName") + " " + str(duration, "name");
                price = number(duration, "price");
                productId = id(level);
            } else if (type.equals("INTEGRAL")) {
                long points = c.num("integralNum", 0);
                if (points <= 0) throw new Refusal(1, "请输入购买数量");
                name = points + "积分";
                price = points / (double) integer(company.getAsJsonObject("integralConfig"), "exchangeScale");
            } else if (type.equals("YUER")) {
                price = c.dec("rechargeNum");
                if (price <= 0) throw new Refusal(1, "请输入充值金额");
                name = "余额充值" + price + "元";
            } else {
                throw new Refusal(1, "不支持的商品类型");
            }
            if (price <= 0) throw new Refusal(1, "免费商品请直接加入学习");
            JsonObject order = obj("id", nextId++, "userId", id(user), "orderNum", "OD" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + nextId,
                    "payStatus", "PAY_NON", "commodityName", name, "commdityType", type, "commodityId", c.num("commodityId", 0),
                    "productId", productId, "stageId", c.num("stageId", 0), "payType", "", "originalPrice", price, "payPrice", price, "createTime", now());
            data.getAsJsonArray("orders").add(order);
            return ok(obj("order", orderBean(order)));
        });
        on("payOrder/appPayNew/*", c -> {
            JsonObject user = c.user();
            JsonObject order = mineById("orders", user, lastSegment(c.path));
            if (str(order, "payStatus").equals("PAY_SUCCESS")) throw new Refusal(10, "订单已支付");
            JsonObject integral = company.getAsJsonObject("integralConfig");
            JsonArray allowed = new JsonArray();
            JsonArray denied = new JsonArray();
            for (JsonObject coupon : mine("coupons", user)) {
                JsonObject bean = couponBean(coupon);
                if (integer(bean, "status") != 2) continue;
                (number(coupon, "overNum") <= number(order, "payPrice") ? allowed : denied).add(bean);
            }
            JsonObject product = product(user, id(order));
            boolean goods = !str(order, "commdityType").equals("INTEGRAL") && !str(order, "commdityType").equals("YUER");
            JsonObject pay = obj("commodity", obj("coverUrl", str(product, "cover"), "sellType", integer(product, "sellType"), "isHideOriginalPrice", 0),
                    "allowUsedCoupons", allowed, "deniedUsedCoupons", denied, "payTypeSupportList", company.get("payTypes"),
                    "payOrder", orderBean(order), "couponsOpenFlag", goods, "couponsUseWay", 1,
                    "integralNum", number(user, "integralRemaining"), "integralOpen", goods, "integralUseFlag", goods,
                    "integralMaxUse", (long) (number(order, "payPrice") * integer(integral, "integralMaxUseScale") / 100 * integer(integral, "exchangeScale")),
                    "integralExScae", integer(integral, "exchangeScale"), "integralMaxUseScale", integer(integral, "integralMaxUseScale"),
                    "rechargeOpen", goods, "rechargeUseFlag", goods, "rechargeNum", number(user, "recharge"), "companyPayConfig", company.get("payConfig"));
            for (JsonObject stage : str(order, "commdityType").equals("COMMODITY_PACKAGE") ? list(packageById(integer(order, "productId")), "stages") : new ArrayList<JsonObject>()) {
                if (id(stage) == integer(order, "stageId")) pay.add("classPackageStage", obj("title", str(stage, "title")));
            }
            return ok(pay);
        });
        on("payment/appUnionPay/*", c -> {
            JsonObject user = c.user();
            JsonObject order = mineById("orders", user, lastSegment(c.path));
            if (!str(order, "payStatus").equals("PAY_NON")) throw new Refusal(1, "订单状态不允许支付");
            String payType = c.str("payType");
            boolean known = false;
            for (JsonElement type : company.getAsJsonArray("payTypes")) known |= type.getAsString().equals(payType);
            if (!known) throw new Refusal(1, "不支持的支付方式");
            double remaining = number(order, "payPrice") - c.dec("recharge")
                    - c.dec("usedIntegral") / integer(company.getAsJsonObject("integralConfig"), "exchangeScale");
            for (String code : c.list("couponCodes")) remaining -= couponValue(couponBean(mineCoupon(user, code)), number(order, "payPrice"));
            // Nothing here settles a payment. When recharge, points and coupons cover the whole
            // price the call is refused; otherwise only payType is written, so payStatus never
            // leaves PAY_NON. A real payment service marks the order paid once the money arrives.
            if (remaining <= 0) throw new Refusal(1, "支付未完成，订单仍为待支付");
            order.addProperty("payType", payType);
            if (!payType.equals("ZFB") && !payType.equals("WX")) return ok(null);
            // appid comes from the data, but partnerid and sign are fixed strings and prepayid is
            // made from the order number. None of them is issued by WeChat Pay, whose app payment
            // request carries a prepay id from its own order call and the merchant's signature.
            return ok(obj("payUrl", "/appApi/payOrder/sdkpay?orderId=" + id(order), "appid", str(company.getAsJsonObject("wechat"), "appId"),
                    "partnerid", "stand-in", "prepayid", "prepay-" + str(order, "orderNum"), "noncestr", Long.toHexString(random.nextLong()),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "unsigned"));
        });
        on("payOrder/sdkpay", c -> "<html><head><meta http-equiv=\"refresh\" content=\"0;url=https://mclient.alipay.com/cashier/mobilepay.htm?out_trade_no="
                + c.str("orderId") + "\"></head><body><h3>订单 " + c.str("orderId") + "</h3><p>正在前往支付宝……</p></body></html>");
        on("payOrder/validateSignCoupons", c -> {
            JsonObject user = c.user();
            JsonObject order = mineById("orders", user, c.num("orderId", 0));
            String message = "";
            for (String code : c.list("couponCodes")) {
                JsonObject coupon = mineCoupon(user, code);
                if (coupon == null || integer(couponBean(coupon), "status") != 2) message = "优惠券 " + code + " 不可用";
                else if (number(coupon, "overNum") > number(order, "payPrice")) message = "未达到优惠券 " + code + " 的使用门槛";
            }
            return ok(obj("flag", message.isEmpty() ? 1 : 0, "msg", message));
        });
        on("payOrder/makeOrderZero", c -> {
            JsonObject user = c.user();
            long packageId = c.num("packageId", 0);
            JsonObject item = packageId > 0 ? packageById(packageId) : null;
            if (item == null) {
                for (JsonObject candidate : all("packages")) {
                    if (integer(candidate, "comId") == c.num("comId", 0)) item = candidate;
                }
            }
            if (item != null) {
                if (number(item, "realPrice") > 0) throw new Refusal(1, "该课程包需要购买");
                addId(user, "packages", id(item));
            } else {
                JsonObject course = courseBy("comId", c.num("comId", 0));
                if (number(course, "realPrice") > 0) throw new Refusal(1, "该课程需要购买");
                addId(user, "courses", id(course));
            }
            return ok(null);
        });
        on("order/queryMyOrder", c -> {
            String status = c.str("payStatus");
            return page(mine("orders", c.user()).stream().filter(order -> status.isEmpty() || str(order, "payStatus").equals(status))
                    .sorted(Comparator.comparing((JsonObject order) -> str(order, "createTime")).reversed())
                    .map(this::orderBean).collect(Collectors.toList()), c);
        });
        on("order/findGroupNum", c -> {
            List<JsonObject> orders = mine("orders", c.user());
            long paid = orders.stream().filter(order -> str(order, "payStatus").equals("PAY_SUCCESS")).count();
            return ok(obj("allNum", orders.size(), "completedNum", paid, "undoneNum", orders.size() - paid));
        });
        on("order/abolishOrder", c -> {
            JsonObject order = mineById("orders", c.user(), c.num("orderId", 0));
            if (!str(order, "payStatus").equals("PAY_NON")) throw new Refusal(1, "该订单不能取消");
            data.getAsJsonArray("orders").remove(order);
            return envelope(0, "订单已取消");
        });
    }

    private JsonObject orderBean(JsonObject order) {
        JsonObject bean = primitives(order);
        long left = 30 * 60L - java.time.Duration.between(LocalDateTime.parse(str(order, "createTime"), TIME), LocalDateTime.now()).getSeconds();
        bean.addProperty("surplusPayTime", Math.max(0, left));
        bean.addProperty("couponCode", "");
        bean.addProperty("integralUsed", 0);
        bean.addProperty("usedRecharge", 0);
        return bean;
    }

    private static long lastSegment(String path) {
        try {
            return Long.parseLong(path.substring(path.lastIndexOf('/') + 1));
        } catch (NumberFormatException e) {
            throw new Refusal(1, "订单不存在");
        }
    }

    // ---- wallet: coupons, points, balance, cards; membership ----

    private void registerWallet() {
        on("usersIntegral/getCouponByPage", c -> {
            List<JsonObject> coupons = mine("coupons", c.user()).stream().map(this::couponBean).collect(Collectors.toList());
            long type = c.num("type", 2);
            JsonObject paged = page(coupons.stream().filter(coupon -> integer(coupon, "status") == type).collect(Collectors.toList()), c);
            return with(paged, "data", obj("notUsed", coupons.stream().filter(coupon -> integer(coupon, "status") == 2).count(),
                    "alreadyUsed", coupons.stream().filter(coupon -> integer(coupon, "status") == 1).count(),
                    "expired", coupons.stream().filter(coupon -> integer(coupon, "status") == 3).count(), "data", paged.get("data")));
        });
        on("usersCoupons/exchangeCoupon", c -> {
            JsonObject user = c.user();
            for (JsonObject template : all("couponCodes")) {
                if (str(template, "code").equalsIgnoreCase(c.str("code"))) {
                    String code = str(template, "code");
                    if (mineCoupon(user, code) != null) throw new Refusal(1, "您已兑换过该优惠券");
                    JsonObject coupon = primitives(template);
                    coupon.addProperty("code", code);
                    coupon.addProperty("userId", id(user));
                    coupon.addProperty("status", 2);
                    data.getAsJsonArray("coupons").add(coupon);
                    return ok(null);
                }
            }
            throw new Refusal(1, "兑换码无效");
        });
        on("usersIntegral/getIntegralConfigure", c -> ok(company.get("integralConfig")));
        on("usersIntegral/findByPage", c -> ok(obj("data", monthly(c, "pointRecords"))));
        on("usersIntegral/getRechargeHistory", c -> ok(obj("data", monthly(c, "moneyRecords"))));
        on("recharge/chargeCard", c -> {
            JsonObject user = c.user();
            for (JsonObject card : all("rechargeCards")) {
                if (!str(card, "code").equalsIgnoreCase(c.str("code"))) continue;
                if (card.has("usedBy")) throw new Refusal(1, "该充值卡已被使用");
                card.addProperty("usedBy", id(user));
                double amount = number(card, "amount");
                user.addProperty("recharge", number(user, "recharge") + amount);
                data.getAsJsonArray("moneyRecords").add(obj("userId", id(user), "title", "充值卡充值", "createTime", now(), "amount", amount));
                return ok(amount);
            }
            throw new Refusal(1, "充值卡无效");
        });
        on("studyCard/checkStudyCodeReList", c -> {
            JsonObject user = c.user();
            for (JsonObject card : all("studyCards")) {
                if (!str(card, "code").equalsIgnoreCase(c.str("code"))) continue;
                if (card.has("usedBy") && integer(card, "usedBy") != id(user)) throw new Refusal(1, "该学习码已被使用");
                card.addProperty("usedBy", id(user));
                JsonArray arrays = new JsonArray();
                if (integer(card, "type") == 0) {
                    for (long courseId : longs(card, "courseIds")) {
                        addId(user, "courses", courseId);
                        JsonObject course = course(courseId);
                        arrays.add(obj("id", courseId, "name", str(course, "name"), "cover", str(course, "cover"), "typeName", str(course, "typeName"),
                                "videoFlag", integer(course, "videoFlag"), "baseNums", integer(course, "baseNums"), "buyNums", integer(course, "buyNums"),
                                "classModuleList", toArray(java.util.stream.Stream.of(obj("totalClassHour", courseBean(course, null).get("countLesson"))))));
                    }
                } else {
                    for (long packageId : longs(card, "packageIds")) {
                        addId(user, "packages", packageId);
                        JsonObject item = packageById(packageId);
                        arrays.add(obj("id", packageId, "name", str(item, "name"), "cover", str(item, "cover")));
                    }
                }
                return ok(obj("type", integer(card, "type"), "arrays", arrays));
            }
            throw new Refusal(1, "学习卡无效");
        });
        Endpoint vip = c -> {
            JsonObject user = c.user();
            JsonObject vipData = company.getAsJsonObject("vip");
            JsonObject info = userInfo(user);
            double spent = mine("orders", user).stream().filter(order -> str(order, "payStatus").equals("PAY_SUCCESS"))
                    .mapToDouble(order -> number(order, "payPrice")).sum();
            return ok(obj("isVip", info.get("memberStatus").getAsInt(), "memberStatus", 1, "userMemberId", integer(user, "memberId"),
                    "memberBuyLength", 0, "limitDay", str(user, "vipEndDate").isEmpty() ? 0
                            : Math.max(0, java.time.temporal.ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(day(str(user, "vipEndDate"))))),
                    "vipEndDate", day(str(user, "vipEndDate")), "ljxf", spent,
                    "companyMemberConfig", vipData.get("memberConfig"), "companyMemberLevelAndLevelDetial", vipData.get("levels")));
        };
        on("vip/myVip", vip);
        on("vip/vipArea", vip);
        on("vip/vipPrivilege", c -> {
            JsonArray levels = company.getAsJsonObject("vip").getAsJsonArray("levels");
            JsonArray tabs = new JsonArray();
            JsonObject chosen = levels.get(0).getAsJsonObject();
            for (JsonElement element : levels) {
                JsonObject level = element.getAsJsonObject();
                tabs.add(obj("id", id(level), "name", str(level, "vipName")));
                if (id(level) == c.num("memberId", -1)) chosen = level;
            }
            Set<Long> ids = longs(chosen, "courseIds");
            return ok(obj("cmlcs", tabs, "vipCourses", courseBeans(all("courses").stream().filter(course -> ids.contains(id(course))), c.user)));
        });
    }

    private JsonObject couponBean(JsonObject coupon) {
        JsonObject bean = primitives(coupon);
        bean.addProperty("timeLimitTo", day(str(coupon, "timeLimitTo")));
        if (integer(coupon, "status") == 2 && day(str(coupon, "timeLimitTo")).compareTo(LocalDate.now().format(DAY)) < 0) bean.addProperty("status", 3);
        return bean;
    }

    private JsonObject mineCoupon(JsonObject user, String code) {
        for (JsonObject coupon : mine("coupons", user)) {
            if (str(coupon, "code").equals(code)) return coupon;
        }
        return null;
    }

    private static double couponValue(JsonObject coupon, double price) {
        if (coupon == null || integer(coupon, "status") != 2) throw new Refusal(1, "优惠券不可用");
        String way = str(coupon, "useWay");
        if (way.equals("CUT")) return price >= number(coupon, "overNum") ? number(coupon, "overCutNum") : 0;
        if (way.equals("DISCOUNT")) return price * (10 - number(coupon, "discountNum")) / 10;
        if (way.equals("OKBUY")) return Math.max(0, price - number(coupon, "insCashNum"));
        return number(coupon, "insCashNum");
    }

    /** The user's records grouped by month, newest first, paged by month. */
    private JsonArray monthly(Call c, String collection) {
        Map<String, List<JsonObject>> months = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject record : mine(collection, c.user())) {
            months.computeIfAbsent(str(record, "createTime").substring(0, 7), month -> new ArrayList<>()).add(record);
        }
        List<JsonObject> groups = new ArrayList<>();
        for (Map.Entry<String, List<JsonObject>> month : months.entrySet()) {
            double obtain = 0;
            double use = 0;
            JsonArray items = new JsonArray();
            for (JsonObject record : month.getValue()) {
                double amount = number(record, "amount");
                if (amount >= 0) obtain += amount;
                else use -= amount;
                items.add(obj("title", str(record, "title"), "createTime", str(record, "createTime"), "amount", amount));
            }
            groups.add(obj("yearMonth", month.getKey(), "extralMap", obj("obtain", obtain, "use", use), "dataList", items));
        }
        return page(groups, c).getAsJsonArray("data");
    }

    // ---- news ----

    private void registerNews() {
        on("news/queryNewsType", c -> ok(data.get("newsTypes")));
        on("news/queryNewsList", c -> {
            long type = c.num("newsType", 0);
            return page(all("news").stream().filter(news -> type == 0 || integer(news, "newsType") == type)
                    .sorted(Comparator.comparing((JsonObject news) -> str(news, "publishTime")).reversed())
                    .map(this::newsBean).collect(Collectors.toList()), c);
        });
        on("news/queryNewsDetail", c -> {
            JsonObject news = find("news", c.num("newsId", c.num("id", 0)));
            if (news == null) throw new Refusal(1, "资讯不存在");
            // the count before this view (the app adds the view itself); the page body URL-encoded as the app decodes it
            JsonObject detail = obj("newsTitle", str(news, "newsTitle"), "newsContent", urlEncoded(str(news, "newsContent")),
                    "publishTimeStr", str(news, "publishTime"), "clickCount", integer(news, "clickCount"));
            news.addProperty("clickCount", integer(news, "clickCount") + 1);
            return ok(detail);
        });
    }

    private static String urlEncoded(String text) {
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject newsBean(JsonObject news) {
        JsonObject bean = primitives(news);
        bean.remove("newsContent");
        return bean;
    }

    // ---- lookups ----

    private JsonObject course(long id) {
        JsonObject course = find("courses", id);
        if (course == null) throw new Refusal(1, "课程不存在");
        return course;
    }

    private JsonObject courseBy(String key, long value) {
        for (JsonObject course : all("courses")) {
            if (integer(course, key) == value) return course;
        }
        throw new Refusal(1, "课程不存在");
    }

    private JsonObject packageById(long id) {
        JsonObject item = find("packages", id);
        if (item == null) throw new Refusal(1, "课程包不存在");
        return item;
    }

    private JsonObject packageBy(String key, long value) {
        for (JsonObject item : all("packages")) {
            if (integer(item, key) == value) return item;
        }
        throw new Refusal(1, "课程包不存在");
    }

    private static JsonObject lecture(JsonObject course, long lectureId) {
        for (JsonObject chapter : list(course, "chapters")) {
            for (JsonObject lecture : list(chapter, "lectures")) {
                if (id(lecture) == lectureId) return lecture;
            }
        }
        return null;
    }

    /** Bought directly, or through a bought package. */
    private boolean owns(JsonObject user, JsonObject course) {
        if (user == null) return false;
        if (longs(user, "courses").contains(id(course))) return true;
        for (JsonObject item : all("packages")) {
            if (longs(user, "packages").contains(id(item)) && longs(item, "courseIds").contains(id(course))) return true;
        }
        return false;
    }

    private static boolean outDated(JsonObject course) {
        return day(str(course, "endDate")).compareTo(LocalDate.now().format(DAY)) < 0;
    }

    private JsonObject userBy(String key, String value) {
        for (JsonObject user : all("users")) {
            if (!value.isEmpty() && str(user, key).equalsIgnoreCase(value)) return user;
        }
        return null;
    }

    private List<JsonObject> all(String collection) {
        return list(data, collection);
    }

    private JsonObject find(String collection, long id) {
        for (JsonObject item : all(collection)) {
            if (id(item) == id) return item;
        }
        return null;
    }

    private List<JsonObject> mine(String collection, JsonObject user) {
        return all(collection).stream().filter(item -> integer(item, "userId") == id(user)).collect(Collectors.toList());
    }

    private JsonObject mineById(String collection, JsonObject user, long id) {
        JsonObject item = find(collection, id);
        if (item == null || user == null || integer(item, "userId") != id(user)) throw new Refusal(1, "记录不存在");
        return item;
    }

    private static void addId(JsonObject owner, String key, long id) {
        if (!longs(owner, key).contains(id)) owner.getAsJsonArray(key).add(id);
    }

    private static void removeId(JsonObject owner, String key, long id) {
        JsonArray ids = owner.getAsJsonArray(key);
        for (int index = ids.size() - 1; index >= 0; index--) {
            if (ids.get(index).getAsLong() == id) ids.remove(index);
        }
    }

    // ---- JSON and envelope helpers ----

    static JsonObject envelope(int flag, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("flag", flag);
        envelope.addProperty("msg", message);
        return envelope;
    }

    static JsonObject ok(Object data) {
        return with(envelope(0, "成功"), "data", toJson(data));
    }

    /** A page of items by "page" and "pageSize" (from 1), or "firstIndex" and "pageSize"; all of them without either. */
    static JsonObject page(List<JsonObject> items, Call c) {
        long size = c.num("pageSize", 0);
        long from = c.params.has("firstIndex") ? c.num("firstIndex", 0) : size > 0 ? (Math.max(1, c.num("page", 1)) - 1) * size : 0;
        long to = size > 0 ? Math.min(items.size(), from + size) : items.size();
        JsonArray slice = new JsonArray();
        for (long index = from; index < to; index++) slice.add(items.get((int) index));
        JsonObject answer = ok(slice);
        answer.addProperty("totalCount", items.size());
        return answer;
    }

    static JsonObject with(JsonObject target, String key, JsonElement value) {
        target.add(key, value);
        return target;
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int index = 0; index < keysAndValues.length; index += 2) {
            object.add((String) keysAndValues[index], toJson(keysAndValues[index + 1]));
        }
        return object;
    }

    private static JsonElement toJson(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(String.valueOf(value));
    }

    private static JsonArray toArray(java.util.stream.Stream<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The object's numbers, strings and booleans, without its arrays and nested objects. */
    static JsonObject primitives(JsonObject source) {
        JsonObject copy = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : source.entrySet()) {
            if (entry.getValue().isJsonPrimitive()) copy.add(entry.getKey(), entry.getValue());
        }
        return copy;
    }

    static List<JsonObject> list(JsonObject owner, String key) {
        List<JsonObject> items = new ArrayList<>();
        if (owner != null && owner.has(key) && owner.get(key).isJsonArray()) {
            for (JsonElement item : owner.getAsJsonArray(key)) items.add(item.getAsJsonObject());
        }
        return items;
    }

    static Set<Long> longs(JsonObject owner, String key) {
        Set<Long> values = new HashSet<>();
        if (owner != null && owner.has(key) && owner.get(key).isJsonArray()) {
            for (JsonElement item : owner.getAsJsonArray(key)) values.add(item.getAsLong());
        }
        return values;
    }

    static String str(JsonObject owner, String key) {
        JsonElement value = owner == null ? null : owner.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static long integer(JsonObject owner, String key) {
        JsonElement value = owner == null ? null : owner.get(key);
        if (value == null || !value.isJsonPrimitive()) return 0;
        try {
            return value.getAsLong();
        } catch (NumberFormatException e) {
            return (long) value.getAsDouble();
        }
    }

    static double number(JsonObject owner, String key) {
        JsonElement value = owner == null ? null : owner.get(key);
        return value == null || !value.isJsonPrimitive() ? 0 : value.getAsDouble();
    }

    static boolean bool(JsonObject owner, String key) {
        JsonElement value = owner == null ? null : owner.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    static long id(JsonObject item) {
        return integer(item, "id");
    }

    /** A date: "+N" and "-N" count days from today; any other text is already a date. */
    static String day(String value) {
        if (value.matches("[+-]?\\d{1,5}")) return LocalDate.now().plusDays(Long.parseLong(value.replace("+", ""))).format(DAY);
        return value;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
