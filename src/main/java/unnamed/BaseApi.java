/*
 * Wraps a Flowable so that subscription and upstream work run on RxJava's IO scheduler and
 * emissions reach subscribers on the Android main thread. Nothing runs until someone subscribes.
 */
package unnamed;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Base of ApiRequest: runs a call off the main thread and delivers its result on the main thread.
 */
public class BaseApi {
    public <T> Flowable<T> request(Flowable<T> call) {
        return call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
