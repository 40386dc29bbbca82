/*
 * Dagger factory that wraps the injected class-to-provider map in a new ViewModelFactory on each
 * get(). The map is passed as is; ViewModels are created only later, when create is called with a
 * class.
 */
package app.di.network;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ViewModelFactoryFactory
  implements Factory<ViewModelFactory>
{
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public ViewModelFactoryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider)
  {
    this.creatorsProvider = creatorsProvider;
  }

  public static ViewModelFactoryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider)
  {
    return new ViewModelFactoryFactory(creatorsProvider);
  }

  public static ViewModelFactory proxyProvideFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> creators)
  {
    return new ViewModelFactory(creators);
  }

  @Override
  public ViewModelFactory get()
  {
    // The map is fetched again on every call, so each factory holds whatever the provider returns
    // at that moment.
    return proxyProvideFactory(this.creatorsProvider.get());
  }
}
