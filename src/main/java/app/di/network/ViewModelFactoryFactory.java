package app.di.network;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import i.c.e_2;
import j.a.a_2;

public final class ViewModelFactoryFactory
  implements e_2<ViewModelFactory>
{
  private final a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider;

  public ViewModelFactoryFactory(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider)
  {
    this.creatorsProvider = creatorsProvider;
  }

  public static ViewModelFactoryFactory create(a_2<Map<Class<? extends ViewModel>, a_2<ViewModel>>> creatorsProvider)
  {
    return new ViewModelFactoryFactory(creatorsProvider);
  }

  /**
   * Wraps the map as given, so later changes to it are seen by lookups.
   */
  public static ViewModelFactory proxyProvideFactory(Map<Class<? extends ViewModel>, a_2<ViewModel>> creators)
  {
    return new ViewModelFactory(creators);
  }

  @Override
  public ViewModelFactory get()
  {
    return proxyProvideFactory(this.creatorsProvider.get());
  }
}
