/*
 * Creates SaveCMAScreenViewModel instances from a per-call initial state together with a FileUtils
 * and a ServerData, each taken from an injected Provider at the moment get is called. create
 * builds the factory itself, and newInstance calls the view model constructor.
 */
package org.vp.android.agentapp.cma.screens.save_cma;

import javax.inject.Provider;

import org.vp.android.agentapp.dataModule.di.ServerData;
import org.vp.android.agentapp.dataModule.utils.FileUtils;

public final class SaveCMAScreenViewModel_Factory {
  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<ServerData> serverDataProvider;

  public SaveCMAScreenViewModel_Factory(Provider<FileUtils> fileUtilsProvider,
      Provider<ServerData> serverDataProvider) {
    this.fileUtilsProvider = fileUtilsProvider;
    this.serverDataProvider = serverDataProvider;
  }

  public SaveCMAScreenViewModel get(SaveCMAScreenState initialState) {
    // FileUtils is requested before ServerData, following Java's left-to-right argument
    // evaluation.
    return newInstance(initialState, fileUtilsProvider.get(), serverDataProvider.get());
  }

  public static SaveCMAScreenViewModel_Factory create(Provider<FileUtils> fileUtilsProvider,
      Provider<ServerData> serverDataProvider) {
    return new SaveCMAScreenViewModel_Factory(fileUtilsProvider, serverDataProvider);
  }

  public static SaveCMAScreenViewModel newInstance(SaveCMAScreenState initialState,
      FileUtils fileUtils, ServerData serverData) {
    return new SaveCMAScreenViewModel(initialState, fileUtils, serverData);
  }
}
