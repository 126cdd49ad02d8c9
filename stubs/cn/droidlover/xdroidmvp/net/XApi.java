// Stand-in for XDroidMvp's XApi: Retrofit service creation, the envelope check and the schedulers.
package cn.droidlover.xdroidmvp.net;

import com.garteza.gowheat.net.ErrorResponseCodeException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static final Map<String, Retrofit> retrofits = new HashMap<>();
    private static OkHttpClient client;

    public static synchronized <S> S get(String baseUrl, Class<S> service) {
        Retrofit retrofit = retrofits.get(baseUrl);
        if (retrofit == null) {
            if (client == null) {
                // One fixed client with these timeouts and no interceptors, where XDroidMvp builds
                // its client from a NetProvider.
                client = new OkHttpClient.Builder()
                        .connectTimeout(15, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .build();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(baseUrl, retrofit);
        }
        return retrofit.create(service);
    }

    public static <T extends BaseEntity<?>> FlowableTransformer<T, T> getApiTransformer() {
        // Any nonzero Code fails the stream with ErrorResponseCodeException, where XDroidMvp
        // raises NetError from IModel's error checks.
        return upstream -> upstream.flatMap(t -> t.isSuccess()
                ? Flowable.just(t)
                : Flowable.<T>error(new ErrorResponseCodeException(t.getCode(), t.getMsg())));
    }

    public static <T> FlowableTransformer<T, T> getScheduler() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
