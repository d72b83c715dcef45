/*
 * Posts a LiveData observer registration to the main thread, and separately builds a job
 * description string from four static fields that getJobInfo reads, prints and returns.
 */
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public class Test {

    public static void main(String[] args) {
        MutableLiveData<Integer> num = new MutableLiveData<>();
        MyObserver observer = new MyObserver();
        Handler handler = new Handler(Looper.getMainLooper());
        // LiveData.observe must be called on the main thread, so registration is posted to the
        // main looper.
        handler.post(new Runnable() {
            @Override
            public void run() {
                num.observe(new LifecycleOwner() {
                    // The registry starts INITIALIZED and is never advanced here; LiveData
                    // delivers only while the owner is at least STARTED.
                    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

                    @Override
                    public Lifecycle getLifecycle() {
                        return lifecycle;
                    }
                }, observer);

            }
        });
    }

    static String reportTo = "wo";
    static Boolean shareOption;
    static Boolean stockRight;
    static boolean addPost;

    public static String getJobInfo() {
        String s;
        // When addPost is true, the other three fields are ignored.
        if (addPost) {
            s = "新增岗";
        } else {
            // Null Booleans count as false and a null reportTo appends nothing; stockRight true,
            // shareOption null, reportTo "wo" gives "替换岗 · 有股权 · 无期权汇报对象为 wo".
            s = "替换岗" + (stockRight != null && stockRight ? " · 有股权" : " · 无股权")
                    + (shareOption != null && shareOption ? " · 有期权" : " · 无期权")
                    + (reportTo == null ? "" : "汇报对象为 " + reportTo);
        }
        System.out.println("-----s-----" + s);
        return s;
    }

    static class MyObserver implements Observer<Integer> {

        @Override
        public void onChanged(Integer integer) {
            System.out.println(integer + "----");
        }
    }
}
