/*
 * Fills the injected dataManager field of a ShareActivity from a provider. injectMembers rejects a
 * null activity with NullPointerException and then asks the provider for a value on every call.
 * The static injectDataManager makes the same assignment without the null check.
 */
package com.hd.textonphoto.ui.share;

import com.hd.textonphoto.data.IDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  /**
   * The source of the data manager; get is called once for each injection, never cached here.
   */
  private final Provider<IDataManager> dataManagerProvider;

  public ShareActivity_MembersInjector(Provider<IDataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<ShareActivity> create(
      Provider<IDataManager> dataManagerProvider) {
    // Factory equal to the constructor, used where a MembersInjector is wanted without naming this
    // class.
    return new ShareActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectDataManager(ShareActivity instance,
      Provider<IDataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
