/*
 * Binds the voice input layout, which exposes a title TextView and a custom VoiceWaveView under a
 * LinearLayout root. inflate always routes through bind. bind searches for tv_load_title_request
 * and then for voiceWaveView. The first view that is absent aborts binding with a
 * NullPointerException named after its id.
 */
package com.prinenex.erpmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prinenex.erpmobile.R;
import com.prinenex.widget.voicewaveview.VoiceWaveView;

import unnamed.StringDecryptor;

public final class LayoutVoiceInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLoadTitleRequest;

  @NonNull
  public final VoiceWaveView voiceWaveView;

  private LayoutVoiceInputBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvLoadTitleRequest, @NonNull VoiceWaveView voiceWaveView) {
    this.rootView = rootView;
    this.tvLoadTitleRequest = tvLoadTitleRequest;
    this.voiceWaveView = voiceWaveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceInputBinding inflate(@NonNull LayoutInflater inflater) {
    // The root built here has no layout params from a container, and the caller must place it in a
    // view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_voice_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses the resource id, whose XML name uses underscores, not the camelCase field
      // name.
      id = R.id.tv_load_title_request;
      TextView tvLoadTitleRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadTitleRequest == null) {
        break missingId;
      }

      id = R.id.voiceWaveView;
      // The lookup is generic, so the result takes the VoiceWaveView type by assignment. A view
      // with this id of another class fails with a ClassCastException instead of returning null.
      VoiceWaveView voiceWaveView = ViewBindings.findChildViewById(rootView, id);
      if (voiceWaveView == null) {
        break missingId;
      }

      return new LayoutVoiceInputBinding((LinearLayout) rootView, tvLoadTitleRequest, voiceWaveView);
    }
    // Appends the resource name of the id that failed to the string from StringDecryptor.decrypt
    // and throws it unchecked.
    String missingId = StringDecryptor.decrypt("", "")
      .concat(rootView.getResources().getResourceName(id));
    throw new NullPointerException(missingId);
  }
}
