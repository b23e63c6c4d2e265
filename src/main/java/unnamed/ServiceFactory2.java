package unnamed;

import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;

public final class ServiceFactory2 implements Invokable {
    public final int selector;
    public final ServicesRegistry registry;

    public ServiceFactory2(ServicesRegistry registry, int i) {
        this.selector = i;
        this.registry = registry;
    }

    @Override
    public final Object invoke() {
        int i = this.selector;
        ServicesRegistry servicesRegistry = this.registry;
        switch (i) {
            case 0:
                return ServiceProvider.k2(servicesRegistry);
            case 1:
                return ServiceProvider.a2(servicesRegistry);
            case 2:
                return ServiceProvider.b0(servicesRegistry);
            case 3:
                return ServiceProvider.E0(servicesRegistry);
            case 4:
                return ServiceProvider.G(servicesRegistry);
            case 5:
                return ServiceProvider.E(servicesRegistry);
            case 6:
                return ServiceProvider.Z1(servicesRegistry);
            case 7:
                return ServiceProvider.Y1(servicesRegistry);
            case 8:
                return ServiceProvider.n2(servicesRegistry);
            case 9:
                return ServiceProvider.j2(servicesRegistry);
            case 10:
                return ServiceProvider.B2(servicesRegistry);
            case 11:
                return ServiceProvider.f0(servicesRegistry);
            case 12:
                return ServiceProvider.y(servicesRegistry);
            case 13:
                return ServiceProvider.g2(servicesRegistry);
            case 14:
                return ServiceProvider.b3(servicesRegistry);
            case 15:
                return ServiceProvider.o1(servicesRegistry);
            case 16:
                return ServiceProvider.c3(servicesRegistry);
            case 17:
                return ServiceProvider.r(servicesRegistry);
            case 18:
                return ServiceProvider.n0(servicesRegistry);
            case 19:
                return ServiceProvider.G1(servicesRegistry);
            case 20:
                return ServiceProvider.M0(servicesRegistry);
            case 21:
                return ServiceProvider.p1(servicesRegistry);
            case 22:
                return ServiceProvider.I2(servicesRegistry);
            case 23:
                return ServiceProvider.s(servicesRegistry);
            case 24:
                return ServiceProvider.S2(servicesRegistry);
            case 25:
                return ServiceProvider.k(servicesRegistry);
            case 26:
                return ServiceProvider.m1(servicesRegistry);
            case 27:
                return ServiceProvider.x0(servicesRegistry);
            case 28:
                return ServiceProvider.O1(servicesRegistry);
            default:
                return ServiceProvider.G2(servicesRegistry);
        }
    }
}
