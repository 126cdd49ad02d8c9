/*
 * Tests request signing and BaseFlowAble's failure reporting against the StandIn rule's local
 * server. failure runs a request through XApi's transformer with a BaseFlowAble subscriber and
 * keeps the message AppTools.getFailureMessage builds, plus the error itself. login and userInfo
 * build signed parameter maps, the first with the fixed app key, the second with a session token.
 */
package com.garteza.gowheat.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garteza.gowheat.App;
import com.garteza.gowheat.StandIn;
import com.garteza.gowheat.model.LoginBean;
import com.garteza.gowheat.utils.AppTools;
import com.garteza.gowheat.utils.StringUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import cn.droidlover.xdroidmvp.net.BaseEntity;
import cn.droidlover.xdroidmvp.net.XApi;
import io.reactivex.Flowable;

@RunWith(RobolectricTestRunner.class)
public class BaseFlowAbleTest {
    /**
     * A new local server for each test, with the app pointed at it and the login state cleared.
     */
    @Rule
    public StandIn standIn = new StandIn();

    /**
     * Runs the call on this thread and returns what onFailure got, or null on success.
     */
    private static <T> Object[] failure(Flowable<BaseEntity<T>> call) {
        // An array lets the anonymous subscriber write back; slot 0 is the message, slot 1 the
        // throwable.
        Object[] got = new Object[2];
        // got is read right after subscribe, so it is only filled if the call completes before
        // subscribe returns.
        call.compose(XApi.<BaseEntity<T>>getApiTransformer())
                .subscribe(new BaseFlowAble<T>(App.getContext()) {
                    @Override
                    protected void onSuccess(BaseEntity<T> t) {
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) {
                        got[0] = AppTools.getFailureMessage(e, isNetWorkError);
                        got[1] = e;
                    }
                });
        // A null return means onFailure never ran or produced a null message.
        return got[0] == null ? null : got;
    }

    private static Map<String, Object> login(String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("Phone", "13900000001");
        // The password goes as its MD5 hex, and Sign is computed over Phone and Password before it
        // is put in the map.
        map.put("Password", StringUtil.md5(password));
        map.put("Sign", StringUtil.getSignToken(map));
        return map;
    }

    private static Map<String, Object> userInfo(int userId, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("UserId", userId);
        // Signed with the session token instead of the app key; the first test shows a wrong token
        // and a UserId the token does not belong to are both refused.
        map.put("Sign", StringUtil.getSignToken(map, token));
        return map;
    }

    @Test
    public void aCallIsAnsweredOnlyWithTheRightSign() {
        // Logs in with the right password to get the token the later calls sign with.
        LoginBean login = Api.getService().Login(login("123456")).blockingFirst().getData();
        assertEquals("13900000001",
                Api.getService().GetUserInfo(userInfo(1, login.getToken())).blockingFirst().getData().getPhone());

        // Both refusals come back as ErrorResponseCodeException with code 1001.
        Object[] otherToken = failure(Api.getService().GetUserInfo(userInfo(1, "not-the-token")));
        assertEquals(1001, ((ErrorResponseCodeException) otherToken[1]).getCode());
        Object[] otherUser = failure(Api.getService().GetUserInfo(userInfo(2, login.getToken())));
        assertEquals(1001, ((ErrorResponseCodeException) otherUser[1]).getCode());

        // Changing Phone after signing leaves a Sign that no longer matches, and the server's own
        // message reaches onFailure unchanged.
        Map<String, Object> tampered = login("123456");
        tampered.put("Phone", "13800138000");
        assertEquals("签名错误", failure(Api.getService().Login(tampered))[0]);
    }

    @Test
    public void serverErrorsKeepTheirMessageAndNetworkErrorsGetTheGenericOne() {
        // A wrong password is an answer from the server, so its message is kept.
        Object[] refused = failure(Api.getService().Login(login("wrong")));
        assertEquals("密码错误", refused[0]);

        // An unknown path gives an HTTP error, which gets the generic network message like the
        // unreachable server below.
        Object[] noSuchPath = failure(Api.getService().GetHomeAlert(new HashMap<>()));
        assertEquals("网络不给力", noSuchPath[0]);
        assertTrue(noSuchPath[1] instanceof retrofit2.HttpException);

        // With the server stopped, the next call fails with an IOException.
        standIn.server.stop();
        Object[] unreachable = failure(Api.getService().Login(login("123456")));
        assertEquals("网络不给力", unreachable[0]);
        assertTrue(unreachable[1] instanceof java.io.IOException);
    }
}
