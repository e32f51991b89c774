/*
 * Shows an image fetched from the server and offers a button that starts an authentication
 * application. On view creation it calls getResellerPlacard. On an HTTP 200 reply it reads
 * body.staticResourcePath from the JSON and has Glide load that address into iv_img. Tapping
 * tv_apply replaces the fragment in rl_view with SetAuthentionFragment.
 */
package com.telrelix.accompany.fragment.authention;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.elvishew.xlog.XLog;
import com.telrelix.accompany.R;
import com.telrelix.accompany.activity.AuthenticationActivity;
import com.telrelix.accompany.service.RetofitManager;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthentionShowFragment extends Fragment {

    @BindView(R.id.iv_img)
    ImageView iv_img;





    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_authention_show,container,false);
        ButterKnife.bind(this,view);

        InitView();


        return view;
    }

    private void InitView() {
        RetofitManager.mRetrofitService.getResellerPlacard().enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                XLog.tag("getPatient").i("code:" + response.code());
                try {
                    // Only HTTP 200 is handled. Other codes, and failures that reach the empty
                    // onFailure, leave iv_img unchanged.
                    if (response.code() == 200) {

                        String result = response.body().string();
                        XLog.tag("getPatient").i("result:" + result);

                        // getJSONObject and getString throw if body or staticResourcePath is
                        // missing. The exception lands in the catch below, which only logs its
                        // message.
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("body");
                        String staticResourcePath = jsonObject1.getString("staticResourcePath");
                        // dontAnimate makes the loaded image appear without a transition.
                        Glide.with(getActivity()).load(staticResourcePath).dontAnimate().into(iv_img);

                    }
                } catch (Exception e) {
                    XLog.tag("bannerItems").i("e:" + e.getMessage());
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @OnClick(R.id.tv_apply)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_apply) {
            SetAuthentionFragment setAuthentionFragment = new SetAuthentionFragment();
            // Makes the same swap as the rejection screen: the new fragment replaces whatever
            // occupies rl_view, using AuthenticationActivity's static fragment manager.
            AuthenticationActivity.mFragmentManager.beginTransaction().replace(R.id.rl_view, setAuthentionFragment).commit();
        }
    }
}
