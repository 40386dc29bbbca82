/*
 * A Dagger Factory that builds a new UserInfoUseCase on every get() from the error handler
 * Provider, with create storing the Provider and newInstance building from a ready handler.
 */
package h.d.d.f.b.a.bridge;

import h.d.d.f.b.a.error.ErrorHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserInfoUseCaseProvider implements Factory<UserInfoUseCase> {
  private final Provider<ErrorHandler> errorMapperProvider;

  public UserInfoUseCaseProvider(Provider<ErrorHandler> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  public static UserInfoUseCaseProvider create(Provider<ErrorHandler> errorMapperProvider) {
    return new UserInfoUseCaseProvider(errorMapperProvider);
  }

  public static UserInfoUseCase newInstance(ErrorHandler errorMapper) {
    return new UserInfoUseCase(errorMapper);
  }

  @Override
  public UserInfoUseCase get() {
    return newInstance(errorMapperProvider.get());
  }
}
