package com.belredex.allysian.ui.chat_v2.group_info;

import dagger.internal.Factory;

/**
 * Dagger factory for SingleChatInfoPresenter, handed out as its ISingleChatInforPresenter binding.
 * The presenter needs no dependency, so one stateless factory instance serves every component.
 */
public final class SingleChatInfoPresenter_Factory implements Factory<ISingleChatInforPresenter> {
  @Override
  public ISingleChatInforPresenter get() {
    return newInstance();
  }

  public static SingleChatInfoPresenter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SingleChatInfoPresenter newInstance() {
    return new SingleChatInfoPresenter();
  }

  private static final class InstanceHolder {
    private static final SingleChatInfoPresenter_Factory INSTANCE = new SingleChatInfoPresenter_Factory();
  }
}
