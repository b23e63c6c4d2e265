package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceFactory2 implements Invokable {
    public final int selector;
    public final ServicesRegistry registry;

    public ServiceFactory2(ServicesRegistry registry, int selector) {
        this.selector = selector;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ServiceProvider.k2(registry);
            case 1:
                return ServiceProvider.a2(registry);
            case 2:
                return ServiceProvider.b0(registry);
            case 3:
                return ServiceProvider.E0(registry);
            case 4:
                return ServiceProvider.G(registry);
            case 5:
                return ServiceProvider.E(registry);
            case 6:
                return ServiceProvider.Z1(registry);
            case 7:
                return ServiceProvider.Y1(registry);
            case 8:
                return ServiceProvider.n2(registry);
            case 9:
                return ServiceProvider.j2(registry);
            case 10:
                return ServiceProvider.B2(registry);
            case 11:
                return ServiceProvider.f0(registry);
            case 12:
                return ServiceProvider.y(registry);
            case 13:
                return ServiceProvider.g2(registry);
            case 14:
                return ServiceProvider.b3(registry);
            case 15:
                return ServiceProvider.o1(registry);
            case 16:
                return ServiceProvider.c3(registry);
            case 17:
                return ServiceProvider.r(registry);
            case 18:
                return ServiceProvider.n0(registry);
            case 19:
                return ServiceProvider.G1(registry);
            case 20:
                return ServiceProvider.M0(registry);
            case 21:
                return ServiceProvider.p1(registry);
            case 22:
                return ServiceProvider.I2(registry);
            case 23:
                return ServiceProvider.s(registry);
            case 24:
                return ServiceProvider.S2(registry);
            case 25:
                return ServiceProvider.k(registry);
            case 26:
                return ServiceProvider.m1(registry);
            case 27:
                return ServiceProvider.x0(registry);
            case 28:
                return ServiceProvider.O1(registry);
            default:
                return ServiceProvider.G2(registry);
        }
    }
}
